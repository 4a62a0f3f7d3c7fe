/*
 * Extends AbstractTransactionRequest with one agreed flag; as a primitive boolean it is false when
 * never set.
 */
package at.melnemex.mbanking.services.backend.model.requests;

/**
 * Update affirmation request.
 */
public class UpdateAffirmationAgreementRequest extends AbstractTransactionRequest {


    /**
     * Affirmation.
     */
    public boolean agreed;

    public boolean isAgreed() {
        return agreed;
    }

    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
    }
}
