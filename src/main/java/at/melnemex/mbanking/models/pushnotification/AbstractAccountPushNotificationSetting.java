/*
 * Adds account data to a push notification setting: owner, name, number, IBAN, an Amount balance,
 * a category color string and an int icon. Subclasses add their own limit amounts. The Parcelable
 * wrappers in this package read and write each of these fields by its name string through
 * InjectionUtil, so renaming a field means changing those strings as well.
 */
package at.melnemex.mbanking.models.pushnotification;

import at.melnemex.mbanking.models.Amount;

public abstract class AbstractAccountPushNotificationSetting extends AbstractPushNotificationSetting {
    public String categoryColor;
    public String accountOwner;
    public Amount balance;
    public String iban;
    public String accountName;
    public String accountNumber;
    /**
     * Defaults to 0 when never set; it goes through a parcel as a plain int.
     */
    public int icon;

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountOwner() {
        return accountOwner;
    }

    public Amount getBalance() {
        return balance;
    }

    public String getCategoryColor() {
        return categoryColor;
    }

    public String getIban() {
        return iban;
    }

    public int getIcon() {
        return icon;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccountOwner(String accountOwner) {
        this.accountOwner = accountOwner;
    }

    public void setBalance(Amount balance) {
        this.balance = balance;
    }

    public void setCategoryColor(String categoryColor) {
        this.categoryColor = categoryColor;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
