/*
 * Returns one account balance push notification setting, typed as the concrete
 * AccountBalancePushNotificationSetting rather than the abstract base used by the settings list
 * response.
 */
package at.melnemex.mbanking.services.backend.model.responses;

import at.melnemex.mbanking.services.backend.model.AccountBalancePushNotificationSetting;

public class UpdateAccountBalancePushNotificationSettingResponse extends AbstractResponse {

    /**
     * Null until the setter assigns it.
     */
    public AccountBalancePushNotificationSetting accountBalancePushNotificationSetting;

    public AccountBalancePushNotificationSetting getAccountBalancePushNotificationSetting() {
        return accountBalancePushNotificationSetting;
    }

    public void setAccountBalancePushNotificationSetting(final AccountBalancePushNotificationSetting accountBalancePushNotificationSetting) {
        this.accountBalancePushNotificationSetting = accountBalancePushNotificationSetting;
    }
}
