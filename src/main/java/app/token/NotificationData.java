package app.token;

import at.privatra.sdk.token.BCNotificationType;

/**
 * A notification received over the socket, kept until the app acknowledges it; acknowledgePath is
 * the server path the answer is posted to (none: nothing is posted).
 */
public class NotificationData {

    /**
     * All fields are set once in the constructor, and none is checked for null.
     */
    public final String title;
    public final String message;
    public final BCNotificationType type;
    public final String acknowledgePath;

    public NotificationData(String title, String message, BCNotificationType type, String acknowledgePath) {
        this.title = title;
        this.message = message;
        this.type = type;
        this.acknowledgePath = acknowledgePath;
    }
}
