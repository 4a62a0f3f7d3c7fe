/*
 * Immutable portfolio summary with the total market value, the total available amount, free text
 * and the portfolio's settlement accounts. The two visibility methods share one matching rule: a
 * settlement account pairs with a visible account when its account number equals that account's
 * number. They differ only in which side of each matched pair they return.
 */
package at.melnemex.mbanking.models;

import java.util.ArrayList;
import java.util.List;

public class PortfolioDetails {

    public final String additionalInformation;
    public final Amount amountAvailableSum;
    public final Amount marketValueSum;
    /**
     * Stored as passed, so later changes to the caller's array show up here; a null array makes
     * both visibility methods throw when they loop over it.
     */
    public final PortfolioSettlementAccount[] portfolioSettlementAccounts;

    public PortfolioDetails(final Amount marketValueSum, final Amount amountAvailableSum, final String additionalInformation, final PortfolioSettlementAccount[] portfolioSettlementAccounts) {
        this.marketValueSum = marketValueSum;
        this.amountAvailableSum = amountAvailableSum;
        this.additionalInformation = additionalInformation;
        this.portfolioSettlementAccounts = portfolioSettlementAccounts;
    }

    public String getAdditionalInformation() {
        return additionalInformation;
    }

    public Amount getAmountAvailableSum() {
        return amountAvailableSum;
    }

    public Amount getMarketValueSum() {
        return marketValueSum;
    }

    public PortfolioSettlementAccount[] getPortfolioSettlementAccounts() {
        return portfolioSettlementAccounts;
    }

    /**
     * Walks the settlement accounts in array order and, for each one, the whole visible list. A
     * settlement account is added once per matching visible account, so duplicate numbers in the
     * list give duplicates here. Example: settlement numbers "1","2" and visible numbers "2","3"
     * give only the account numbered "2". A null settlement account number throws on equals.
     */
    public ArrayList<PortfolioSettlementAccount> getVisiblePortfolioSettlementAccounts(final List<AAccount> visibleAccounts) {
        final var result = new ArrayList<PortfolioSettlementAccount>();
        for (var portfolioSettlementAccount : getPortfolioSettlementAccounts()) {
            for (var visibleAccount : visibleAccounts) {
                if (portfolioSettlementAccount.getAccountNumber().equals(visibleAccount.getNumber())) {
                    result.add(portfolioSettlementAccount);
                }
            }
        }
        return result;
    }

    /**
     * Uses the same nested match as the method above but collects the visible AAccount objects
     * instead. They are ordered by the settlement array, not by the visible list.
     */
    public ArrayList<AAccount> getVisibleSettlementAccounts(final List<AAccount> visibleAccounts) {
        final var result = new ArrayList<AAccount>();
        for (var portfolioSettlementAccount : getPortfolioSettlementAccounts()) {
            for (var visibleAccount : visibleAccounts) {
                if (portfolioSettlementAccount.getAccountNumber().equals(visibleAccount.getNumber())) {
                    result.add(visibleAccount);
                }
            }
        }
        return result;
    }
}
