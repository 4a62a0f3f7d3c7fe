/*
 * Holds one push notification setting typed as the abstract base class, so an instance of any
 * subclass fits in the same field. Code that reads the field must determine the concrete type
 * itself.
 */
package at.melnemex.mbanking.services.backend.model.requests;

import at.melnemex.mbanking.services.backend.model.AbstractPushNotificationSetting;

/**
 * Request to update a subclass of <code>AbstractPushNotificationSetting</code>.
 */
public class UpdatePushNotificationSettingRequest {

    public AbstractPushNotificationSetting pushNotificationSetting;

    public AbstractPushNotificationSetting getPushNotificationSetting() {
        return pushNotificationSetting;
    }

    public void setPushNotificationSetting(AbstractPushNotificationSetting pushNotificationSetting) {
        this.pushNotificationSetting = pushNotificationSetting;
    }
}
