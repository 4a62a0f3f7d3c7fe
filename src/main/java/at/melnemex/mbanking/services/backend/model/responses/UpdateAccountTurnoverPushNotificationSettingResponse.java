/*
 * Returns one account turnover push notification setting, typed as the concrete
 * AccountTurnoverPushNotificationSetting, not the abstract base used by
 * GetPushNotificationSettingsResponse.
 */
package at.melnemex.mbanking.services.backend.model.responses;

import at.melnemex.mbanking.services.backend.model.AccountTurnoverPushNotificationSetting;

public class UpdateAccountTurnoverPushNotificationSettingResponse extends AbstractResponse {

    /**
     * Null until the setter assigns it; the class puts no rule on its contents.
     */
    public AccountTurnoverPushNotificationSetting accountTurnoverPushNotificationSetting;

    public AccountTurnoverPushNotificationSetting getAccountTurnoverPushNotificationSetting() {
        return accountTurnoverPushNotificationSetting;
    }

    public void setAccountTurnoverPushNotificationSetting(final AccountTurnoverPushNotificationSetting accountTurnoverPushNotificationSetting) {
        this.accountTurnoverPushNotificationSetting = accountTurnoverPushNotificationSetting;
    }
}
