/*
 * A BCTokenException subtype for a card that cannot be found.
 */
package at.privatra.sdk.token;

public class BCTokenNoCardException extends BCTokenException {

    public BCTokenNoCardException() {
        super("The card does not exist.");
    }
}
