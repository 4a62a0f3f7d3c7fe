/*
 * A BCTokenException subtype for a PIN whose length the SDK rejects.
 */
package at.privatra.sdk.token;

public class BCTokenInvalidPinLengthException extends BCTokenException {

    public BCTokenInvalidPinLengthException() {
        super("The PIN is too short.");
    }
}
