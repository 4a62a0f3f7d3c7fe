/*
 * Pairs a portfolio summary with the list of securities it holds. Both fields are null until set.
 */
package at.melnemex.mbanking.services.backend.model.responses;

import java.util.List;

public class GetSecuritiesResponse extends AbstractResponse {

    public PortfolioDetails portfolioDetails;
    /**
     * Has no initial value, so it stays null until setSecurities assigns it and must be
     * null-checked before use.
     */
    public List<Security> securities;

    public PortfolioDetails getPortfolioDetails() {
        return portfolioDetails;
    }

    public List<Security> getSecurities() {
        return securities;
    }

    public void setPortfolioDetails(PortfolioDetails portfolioDetails) {
        this.portfolioDetails = portfolioDetails;
    }

    public void setSecurities(List<Security> securities) {
        this.securities = securities;
    }
}
