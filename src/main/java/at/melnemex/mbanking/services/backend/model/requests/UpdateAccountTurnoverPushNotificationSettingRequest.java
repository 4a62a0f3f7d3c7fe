/*
 * Carries a single AccountTurnoverPushNotificationSetting for an update; nothing is validated or
 * copied, so a null setting is held as null and the request shares the caller's object rather than
 * a snapshot of it.
 */
package at.melnemex.mbanking.services.backend.model.requests;

import at.melnemex.mbanking.services.backend.model.AccountTurnoverPushNotificationSetting;

/**
 * Request to update a <code>AccountTurnoverPushNotificationSetting</code>.
 */
public class UpdateAccountTurnoverPushNotificationSettingRequest {

    public AccountTurnoverPushNotificationSetting accountTurnoverPushNotificationSetting;

    public AccountTurnoverPushNotificationSetting getAccountTurnoverPushNotificationSetting() {
        return accountTurnoverPushNotificationSetting;
    }

    public void setAccountTurnoverPushNotificationSetting(AccountTurnoverPushNotificationSetting accountTurnoverPushNotificationSetting) {
        this.accountTurnoverPushNotificationSetting = accountTurnoverPushNotificationSetting;
    }
}
