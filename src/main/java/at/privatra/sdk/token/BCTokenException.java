package at.privatra.sdk.token;

/**
 * The base of every error the token SDK reports.
 */
public class BCTokenException extends Exception {

    /**
     * The no-argument form leaves the message null.
     */
    public BCTokenException() {
        super();
    }

    public BCTokenException(String message) {
        super(message);
    }
}
