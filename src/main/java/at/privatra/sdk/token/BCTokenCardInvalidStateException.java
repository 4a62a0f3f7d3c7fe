/*
 * A checked BCTokenException subtype whose only constructor sets a fixed message.
 */
package at.privatra.sdk.token;

public class BCTokenCardInvalidStateException extends BCTokenException {

    public BCTokenCardInvalidStateException() {
        super("The card is in an invalid state.");
    }
}
