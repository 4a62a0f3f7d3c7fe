/*
 * Summarizes a portfolio: free-text additional information, two sums kept as strings, and the
 * settlement accounts that belong to it.
 */
package at.melnemex.mbanking.services.backend.model.responses;

import java.util.ArrayList;
import java.util.List;

public class PortfolioDetails {

    public String additionalInformation;

    public String amountAvailableSum;

    public String marketValueSum;

    /**
     * Starts empty and has no setter, so additions go through the list returned by the getter,
     * which is this same list.
     */
    public List<PortfolioSettlementAccount> settlementAccounts = new ArrayList<>();

    public String getAdditionalInformation() {
        return additionalInformation;
    }

    public String getAmountAvailableSum() {
        return amountAvailableSum;
    }

    public String getMarketValueSum() {
        return marketValueSum;
    }

    public List<PortfolioSettlementAccount> getSettlementAccounts() {
        return settlementAccounts;
    }
}
