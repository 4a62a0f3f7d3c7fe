/*
 * Immutable amounts of one portfolio settlement account, held both in the account's own currency
 * and converted into the portfolio currency. Nothing here converts anything: the converted amounts
 * and the rate all come through the constructor, so they agree only as far as the caller made them
 * agree. PortfolioDetails matches these accounts against visible accounts by account number.
 */
package at.melnemex.mbanking.models;

import java.math.BigDecimal;

public class PortfolioSettlementAccount {

    public final String accountNumber;
    public final Amount amountAvailable;
    public final Amount balance;
    public final Amount balanceInPortfolioCurrency;
    public final Amount amountAvailableInPortfolioCurrency;
    /**
     * Example of the documented direction: with rate 1.10, an available amount of 100 in account
     * currency corresponds to 110 in portfolio currency. This holds only if the constructor was
     * given matching values.
     */
    public final BigDecimal exchangeRateToPortfolioCurrency;

        /**
         * this is amount available expressed in portfolio currency
         */
        public Amount getAmountAvailableInPortfolioCurrency() {
            return amountAvailableInPortfolioCurrency;
        }

        /**
         * this is balance expressed in portfolio currency
         */
        public Amount getBalanceInPortfolioCurrency() {
            return balanceInPortfolioCurrency;
        }

        /**
         * (1 account currency = exchangeRate portfolioCurrency)
         *
         * @return BigDecimal
         */
        public BigDecimal getExchangeRateToPortfolioCurrency() {
            return exchangeRateToPortfolioCurrency;
        }

    public PortfolioSettlementAccount(final String accountNumber, final Amount amountAvailable, final Amount balance, final Amount balanceInPortfolioCurrency, final Amount amountAvailableInPortfolioCurrency, final BigDecimal exchangeRateToPortfolioCurrency) {
        this.accountNumber = accountNumber;
        this.amountAvailable = amountAvailable;
        this.balance = balance;
        this.balanceInPortfolioCurrency = balanceInPortfolioCurrency;
        this.amountAvailableInPortfolioCurrency = amountAvailableInPortfolioCurrency;
        this.exchangeRateToPortfolioCurrency = exchangeRateToPortfolioCurrency;
    }

    /**
     * Key that PortfolioDetails uses to match this account to visible accounts; it must be
     * non-null there, because equals is called on it.
     */
    public String getAccountNumber() {
        return accountNumber;
    }

    public Amount getAmountAvailable() {
        return amountAvailable;
    }
    public Amount getBalance() {
        return balance;
    }



}
