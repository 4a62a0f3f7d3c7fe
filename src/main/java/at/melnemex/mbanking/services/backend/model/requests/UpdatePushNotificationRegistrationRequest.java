package at.melnemex.mbanking.services.backend.model.requests;

/**
 * Request to update a push notification registration.
 */
public class UpdatePushNotificationRegistrationRequest {

    /**
     * The token is stored as given, with no check for null or empty values.
     */
    public String fcmToken;

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }
}
