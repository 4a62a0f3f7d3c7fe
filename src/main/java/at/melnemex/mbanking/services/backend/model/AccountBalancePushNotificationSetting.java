package at.melnemex.mbanking.services.backend.model;

/**
 * Balance alert for one account: set off when the balance falls below lowerLimit or rises above
 * upperLimit, both amounts as strings in the given currency.
 */
public class AccountBalancePushNotificationSetting extends AbstractPushNotificationSetting {
    public String accountNumber;
    public String currency;
    /**
     * Both limits stay strings and are not parsed here. Nothing in this class checks their format,
     * their currency or that lower is below upper.
     */
    public String lowerLimit;
    public String upperLimit;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getCurrency() {
        return currency;
    }

    public String getLowerLimit() {
        return lowerLimit;
    }

    public String getUpperLimit() {
        return upperLimit;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setLowerLimit(String lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    public void setUpperLimit(String upperLimit) {
        this.upperLimit = upperLimit;
    }

}
