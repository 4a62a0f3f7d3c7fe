/*
 * Account notification setting with a lower and an upper limit Amount, both null until set. Its
 * Parcelable wrapper writes the upper limit first, then the lower limit, then the inherited
 * fields.
 */
package at.melnemex.mbanking.models.pushnotification;

import at.melnemex.mbanking.models.Amount;

public class AccountBalancePushNotificationSetting extends AbstractAccountPushNotificationSetting {
    public Amount lowerLimitAmount;

    public Amount upperLimitAmount;

    public Amount getLowerLimitAmount() {
        return lowerLimitAmount;
    }

    public Amount getUpperLimitAmount() {
        return upperLimitAmount;
    }

    public void setLowerLimitAmount(Amount lowerLimitAmount) {
        this.lowerLimitAmount = lowerLimitAmount;
    }

    public void setUpperLimitAmount(Amount upperLimitAmount) {
        this.upperLimitAmount = upperLimitAmount;
    }
}
