/*
 * Holds the balance figures of one account, keyed by account number. Both amounts are kept as
 * strings, so formatting and parsing are left to the caller, and each field is null until it is
 * set.
 */
package at.melnemex.mbanking.services.backend.model;

public class AccountBalance {
    public String accountNumber;
    public String amountAvailable;
    public String balance;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAmountAvailable() {
        return amountAvailable;
    }

    public String getBalance() {
        return balance;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAmountAvailable(String amountAvailable) {
        this.amountAvailable = amountAvailable;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
