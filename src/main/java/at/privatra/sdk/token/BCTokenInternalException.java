/*
 * A catch-all BCTokenException subtype whose only constructor sets a generic fixed message.
 */
package at.privatra.sdk.token;

public class BCTokenInternalException extends BCTokenException {

    public BCTokenInternalException() {
        super("Internal error.");
    }
}
