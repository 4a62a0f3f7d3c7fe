/*
 * A BCTokenException subtype for calls the SDK's current state does not permit.
 */
package at.privatra.sdk.token;

public class BCTokenNotAllowedException extends BCTokenException {

    public BCTokenNotAllowedException() {
        super("The call is not allowed in this state.");
    }
}
