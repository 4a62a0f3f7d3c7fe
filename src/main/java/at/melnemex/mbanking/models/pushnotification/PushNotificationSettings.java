/*
 * Holds a push notification flag and a list of settings in public, mutable fields, with no checks;
 * getSettings returns the same list object the constructor was given.
 */
package at.melnemex.mbanking.models.pushnotification;

import java.util.List;

/**
 * The master switch for push notifications and the user's alert settings.
 */
public class PushNotificationSettings {

    public boolean active;
    public List<AbstractPushNotificationSetting> settings;

    /**
     * A null list is stored as null.
     */
    public PushNotificationSettings(boolean active, List<AbstractPushNotificationSetting> settings) {
        this.active = active;
        this.settings = settings;
    }

    public boolean getActive() {
        return active;
    }

    public List<AbstractPushNotificationSetting> getSettings() {
        return settings;
    }
}
