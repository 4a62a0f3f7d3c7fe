/*
 * Holds an account number and two amounts as plain strings, with no parsing or validation. Each
 * field is public and also reachable through a getter and a setter.
 */
package at.melnemex.mbanking.models;

public class AccountBalance {
    
    public String accountNumber;
    public String amoutAvailable;
    public String balance;
    
    public String getAccountNumber() { return accountNumber; }
    
    public String getAmoutAvailable() { return amoutAvailable; }
    
    public String getBalance() { return balance; }
    
    public void setAccountNumber(String accountNumber) { this.accountNumber = accountNumber; }
    
    public void setAmoutAvailable(String amoutAvailable) { this.amoutAvailable = amoutAvailable; }
    
    public void setBalance(String balance) { this.balance = balance; }
}
