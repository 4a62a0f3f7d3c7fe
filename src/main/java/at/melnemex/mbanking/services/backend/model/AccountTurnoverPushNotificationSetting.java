/*
 * Push-notification setting for turnovers on one account. It adds the account number, currency and
 * incoming and outgoing limits to the base id, active flag and type. The limits are strings, so
 * this class does not parse or compare any threshold.
 */
package at.melnemex.mbanking.services.backend.model;

public class AccountTurnoverPushNotificationSetting extends AbstractPushNotificationSetting {
    public String accountNumber;
    public String currency;
    /**
     * Null until set; the incoming and outgoing limits are stored independently of each other.
     */
    public String incomingLimit;
    public String outgoingLimit;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getCurrency() {
        return currency;
    }

    public String getIncomingLimit() {
        return incomingLimit;
    }

    public String getOutgoingLimit() {
        return outgoingLimit;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setIncomingLimit(String incomingLimit) {
        this.incomingLimit = incomingLimit;
    }

    public void setOutgoingLimit(String outgoingLimit) {
        this.outgoingLimit = outgoingLimit;
    }

}
