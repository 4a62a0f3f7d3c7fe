package at.privatra.sdk.token;

/**
 * A fingerprint or biometric failure; errorCode is the platform's code, -1 when there is none.
 */
public class BCTokenFingerprintException extends BCTokenException {

    /**
     * This is public and final, so it can be read directly as well as through getErrorCode.
     */
    public final int errorCode;

    public BCTokenFingerprintException(String message) {
        this(-1, message);
    }

    public BCTokenFingerprintException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
