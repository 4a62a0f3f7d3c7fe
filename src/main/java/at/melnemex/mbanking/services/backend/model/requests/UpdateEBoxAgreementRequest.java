package at.melnemex.mbanking.services.backend.model.requests;

/**
 * Update ebox agreement request.
 */
public class UpdateEBoxAgreementRequest extends AbstractTransactionRequest {

    /**
     * Whether to send to the E-Box.
     */
    public boolean sendToEBox;

    public boolean isSendToEBox() {
        return sendToEBox;
    }

    public void setSendToEBox(boolean sendToEBox) {
        this.sendToEBox = sendToEBox;
    }
}
