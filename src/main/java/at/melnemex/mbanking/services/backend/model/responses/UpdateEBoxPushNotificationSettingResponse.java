/*
 * Response model that adds one EBoxPushNotificationSetting to what AbstractResponse holds. The
 * setting is reachable both as a public field and through the getter and setter, and it stays null
 * until assigned.
 */
package at.melnemex.mbanking.services.backend.model.responses;

import at.melnemex.mbanking.services.backend.model.EBoxPushNotificationSetting;

public class UpdateEBoxPushNotificationSettingResponse extends AbstractResponse {

    public EBoxPushNotificationSetting eBoxPushNotificationSetting;

    public EBoxPushNotificationSetting getEBoxPushNotificationSetting() {
        return eBoxPushNotificationSetting;
    }

    public void setEBoxPushNotificationSetting(EBoxPushNotificationSetting eBoxPushNotificationSetting) {
        this.eBoxPushNotificationSetting = eBoxPushNotificationSetting;
    }
}
