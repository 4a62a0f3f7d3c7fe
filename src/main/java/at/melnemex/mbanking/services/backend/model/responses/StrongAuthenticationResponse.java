/*
 * Adds a verificationCode string to the transaction response; it stays null until
 * setVerificationCode assigns it.
 */
package at.melnemex.mbanking.services.backend.model.responses;

public class StrongAuthenticationResponse extends AbstractTransactionResponse {

    public String verificationCode;

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(final String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
