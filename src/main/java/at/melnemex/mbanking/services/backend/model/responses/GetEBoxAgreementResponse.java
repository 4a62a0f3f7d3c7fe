/*
 * Holds one boxed sendToEBox flag; isSendToEBox returns it as Boolean, so it can be null.
 */
package at.melnemex.mbanking.services.backend.model.responses;

public class GetEBoxAgreementResponse extends AbstractResponse {

    public Boolean sendToEBox;

    public Boolean isSendToEBox() {
        return sendToEBox;
    }

    public void setSendToEBox(Boolean sendToEBox) {
        this.sendToEBox = sendToEBox;
    }
}
