/*
 * Response model that adds one push-notification setting to AbstractResponse. The field is typed
 * as the abstract base, so a caller that needs a specific kind of setting must check and cast to
 * the concrete subclass.
 */
package at.melnemex.mbanking.services.backend.model.responses;

import at.melnemex.mbanking.services.backend.model.AbstractPushNotificationSetting;

public class UpdatePushNotificationSettingResponse extends AbstractResponse {

    public AbstractPushNotificationSetting pushNotificationSetting;

    public AbstractPushNotificationSetting getPushNotificationSetting() {
        return pushNotificationSetting;
    }

    public void setPushNotificationSetting(AbstractPushNotificationSetting pushNotificationSetting) {
        this.pushNotificationSetting = pushNotificationSetting;
    }
}
