/*
 * Holds the backend's push notification settings: one overall active flag and a list of settings
 * typed by their abstract base, so any subclass of it can sit in the list.
 */
package at.melnemex.mbanking.services.backend.model.responses;

import at.melnemex.mbanking.services.backend.model.AbstractPushNotificationSetting;

import java.util.ArrayList;
import java.util.List;

public class GetPushNotificationSettingsResponse extends AbstractResponse {

    public boolean active;
    /**
     * Starts as an empty list rather than null, though the setter may still replace it with null.
     */
    public List<AbstractPushNotificationSetting> pushNotificationSettings = new ArrayList<>();

    public List<AbstractPushNotificationSetting> getPushNotificationSettings() {
        return pushNotificationSettings;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(final boolean active) {
        this.active = active;
    }

    public void setPushNotificationSettings(final List<AbstractPushNotificationSetting> pushNotificationSettings) {
        this.pushNotificationSettings = pushNotificationSettings;
    }
}
