/*
 * Pairs a push token with an active flag; active is a primitive boolean, so a request whose flag
 * is never set reports false.
 */
package at.melnemex.mbanking.services.backend.model.requests;

/**
 * Request to change a push notification state.
 */
public class UpdatePushNotificationStateRequest {

    public boolean active;
    public String fcmToken;

    public String getFcmToken() {
        return fcmToken;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }
}
