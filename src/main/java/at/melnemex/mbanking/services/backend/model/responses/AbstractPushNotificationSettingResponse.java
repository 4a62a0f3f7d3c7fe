/*
 * Holds an on/off flag and an identifier for one push notification setting; unlike most responses
 * here, it extends no other class.
 */
package at.melnemex.mbanking.services.backend.model.responses;

public class AbstractPushNotificationSettingResponse {

    public boolean active;

    public Long pushNotificationId;

    public Long getPushNotificationId() {
        return pushNotificationId;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setPushNotificationId(Long pushNotificationId) {
        this.pushNotificationId = pushNotificationId;
    }
}
