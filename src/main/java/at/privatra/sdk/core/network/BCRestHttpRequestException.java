package at.privatra.sdk.core.network;

/**
 * A failed REST call; errorCode is the HTTP status, -1 when there was none.
 */
public class BCRestHttpRequestException extends Exception {

    private final int errorCode;

    /**
     * This is for failures that have no HTTP status; getErrorCode then answers -1.
     */
    public BCRestHttpRequestException(String message) {
        this(-1, message);
    }

    public BCRestHttpRequestException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
