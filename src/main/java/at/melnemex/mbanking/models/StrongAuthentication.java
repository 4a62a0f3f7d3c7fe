/*
 * Mutable pair of a transaction id and a verification code. Both start null and change only
 * through the setters or the public fields.
 */
package at.melnemex.mbanking.models;

public class StrongAuthentication {
    public String transactionId;
    public String verificationCode;

    public String getTransactionId() {
        return transactionId;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
