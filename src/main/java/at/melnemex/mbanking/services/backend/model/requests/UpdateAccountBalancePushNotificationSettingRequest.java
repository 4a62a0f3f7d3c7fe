/*
 * Wraps one AccountBalancePushNotificationSetting as the body of an update request. The public
 * field and its accessors read and write the same reference, so later changes to that object show
 * up in the request.
 */
package at.melnemex.mbanking.services.backend.model.requests;

import at.melnemex.mbanking.services.backend.model.AccountBalancePushNotificationSetting;

/**
 * Request to update a <code>AccountBalancePushNotificationSetting</code>.
 */
public class UpdateAccountBalancePushNotificationSettingRequest {

    public AccountBalancePushNotificationSetting accountBalancePushNotificationSetting;

    public AccountBalancePushNotificationSetting getAccountBalancePushNotificationSetting() {
        return accountBalancePushNotificationSetting;
    }

    public void setAccountBalancePushNotificationSetting(AccountBalancePushNotificationSetting accountBalancePushNotificationSetting) {
        this.accountBalancePushNotificationSetting = accountBalancePushNotificationSetting;
    }
}
