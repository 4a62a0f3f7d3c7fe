/*
 * A BCTokenException subtype for calls made without a network connection.
 */
package at.privatra.sdk.token;

public class BCTokenNoNetworkException extends BCTokenException {

    public BCTokenNoNetworkException() {
        super("No network connection.");
    }
}
