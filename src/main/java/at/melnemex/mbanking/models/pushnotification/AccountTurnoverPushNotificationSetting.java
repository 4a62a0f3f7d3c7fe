/*
 * Account notification setting with an outgoing and an incoming limit Amount, both null until set.
 * Its Parcelable wrapper writes the outgoing limit first, then the incoming limit, then the
 * inherited fields.
 */
package at.melnemex.mbanking.models.pushnotification;

import at.melnemex.mbanking.models.Amount;

public class AccountTurnoverPushNotificationSetting extends AbstractAccountPushNotificationSetting {
    public Amount outgoingLimitAmount;
    public Amount incomingLimitAmount;

    public Amount getIncomingLimitAmount() {
        return incomingLimitAmount;
    }

    public Amount getOutgoingLimitAmount() {
        return outgoingLimitAmount;
    }

    public void setIncomingLimitAmount(Amount incomingLimitAmount) {
        this.incomingLimitAmount = incomingLimitAmount;
    }

    public void setOutgoingLimitAmount(Amount outgoingLimitAmount) {
        this.outgoingLimitAmount = outgoingLimitAmount;
    }
}
