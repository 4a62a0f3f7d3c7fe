/*
 * Holds one EBoxPushNotificationSetting as the body of an update; the public field and its
 * accessors read and write the same reference, with no copy and no null check.
 */
package at.melnemex.mbanking.services.backend.model.requests;

import at.melnemex.mbanking.services.backend.model.EBoxPushNotificationSetting;

/**
 * Request to update a <code>EBoxPushNotificationSetting</code>.
 */
public class UpdateEBoxPushNotificationSettingRequest {

    public EBoxPushNotificationSetting eBoxPushNotificationSetting;

    public EBoxPushNotificationSetting getEBoxPushNotificationSetting() {
        return eBoxPushNotificationSetting;
    }

    public void setEBoxPushNotificationSetting(EBoxPushNotificationSetting eBoxPushNotificationSetting) {
        this.eBoxPushNotificationSetting = eBoxPushNotificationSetting;
    }
}
