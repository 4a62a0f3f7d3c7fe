/*
 * A BCTokenException subtype raised when the SDK host fails verification.
 */
package at.privatra.sdk.token;

public class BCTokenHostNotVerifiedException extends BCTokenException {

    public BCTokenHostNotVerifiedException() {
        super("The SDK host is not verified.");
    }
}
