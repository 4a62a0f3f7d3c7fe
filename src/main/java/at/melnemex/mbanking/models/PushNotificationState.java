package at.melnemex.mbanking.models;

/**
 * The answer to switching push notifications on or off: only the backend's info message, which
 * may be null.
 */
public class PushNotificationState {

    public final String infoMessage;

    /**
     * The message is stored as given; null means the backend sent none.
     */
    public PushNotificationState(String infoMessage) {
        this.infoMessage = infoMessage;
    }

    public String getInfoMessage() {
        return infoMessage;
    }
}
