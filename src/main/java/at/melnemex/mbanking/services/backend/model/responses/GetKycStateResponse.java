/*
 * Reports a KycStateType value along with a flag that says whether transactions are blocked.
 */
package at.melnemex.mbanking.services.backend.model.responses;

import at.melnemex.mbanking.models.KycStateType;

public class GetKycStateResponse extends AbstractResponse{
    /**
     * Null until set; callers that switch on it must handle null first.
     */
    public KycStateType kycStateType;

    /**
     * Primitive boolean, so a response that never sets it reads as false.
     */
    public boolean transactionBlocked;

    public KycStateType getKycStateType() {
        return kycStateType;
    }

    public boolean isTransactionBlocked() {
        return transactionBlocked;
    }

    public void setKycStateType(KycStateType kycStateType) {
        this.kycStateType = kycStateType;
    }

    public void setTransactionBlocked(boolean transactionBlocked) {
        this.transactionBlocked = transactionBlocked;
    }
}
