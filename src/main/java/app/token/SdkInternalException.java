/*
 * Checked exception carrying a message and, optionally, an underlying cause.
 */
package app.token;

public class SdkInternalException extends Exception {

    public SdkInternalException(String message) {
        super(message);
    }

    public SdkInternalException(String message, Throwable cause) {
        super(message, cause);
    }

}
