/*
 * Describes one settlement account of a portfolio. The available amount and the balance each
 * appear twice, once as they stand and once in portfolio currency, next to the exchange rate to
 * that currency.
 */
package at.melnemex.mbanking.services.backend.model.responses;

public class PortfolioSettlementAccount {

    public String accountNumber;
    /**
     * Every value here, amounts and rate included, is held as a string, so any parsing, rounding
     * or arithmetic is left to the callers and nothing in this class computes with them.
     */
    public String amountAvailable;
    public String amountAvailableInPortfolioCurrency;
    public String balance;
    public String balanceInPortfolioCurrency;
    /**
     * Stored as text alongside the converted figures; nothing here checks that balance and this
     * rate agree with balanceInPortfolioCurrency.
     */
    public String exchangeRateToPortfolioCurrency;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAmountAvailable() {
        return amountAvailable;
    }

    public String getAmountAvailableInPortfolioCurrency() {
        return amountAvailableInPortfolioCurrency;
    }

    public String getBalance() {
        return balance;
    }

    public String getBalanceInPortfolioCurrency() {
        return balanceInPortfolioCurrency;
    }

    public String getExchangeRateToPortfolioCurrency() {
        return exchangeRateToPortfolioCurrency;
    }

    public void setAccountNumber(final String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAmountAvailable(String amountAvailable) {
        this.amountAvailable = amountAvailable;
    }

    public void setAmountAvailableInPortfolioCurrency(String amountAvailableInPortfolioCurrency) {
        this.amountAvailableInPortfolioCurrency = amountAvailableInPortfolioCurrency;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBalanceInPortfolioCurrency(String balanceInPortfolioCurrency) {
        this.balanceInPortfolioCurrency = balanceInPortfolioCurrency;
    }

    public void setExchangeRateToPortfolioCurrency(String exchangeRateToPortfolioCurrency) {
        this.exchangeRateToPortfolioCurrency = exchangeRateToPortfolioCurrency;
    }
}
