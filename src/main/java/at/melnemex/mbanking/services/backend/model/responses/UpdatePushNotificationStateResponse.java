/*
 * Response model that adds one info-message string to AbstractResponse; the string is null until
 * set.
 */
package at.melnemex.mbanking.services.backend.model.responses;

public class UpdatePushNotificationStateResponse extends AbstractResponse {

    public String infoMessage;

    public String getInfoMessage() {
        return infoMessage;
    }

    public void setInfoMessage(String infoMessage) {
        this.infoMessage = infoMessage;
    }
}
