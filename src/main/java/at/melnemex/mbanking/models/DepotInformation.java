/*
 * Pairs portfolio details with the array of securities held in the depot; getSecurity finds one
 * security by its id.
 */
package at.melnemex.mbanking.models;

public class DepotInformation {

    public PortfolioDetails portfolioDetails;

    public Security[] securities;

    public DepotInformation() {
    }

    public DepotInformation(PortfolioDetails portfolioDetails, Security[] securities) {
        this.portfolioDetails = portfolioDetails;
        this.securities = securities;
    }

    public PortfolioDetails getPortfolioDetails() {
        return portfolioDetails;
    }

    public Security[] getSecurities() {
        return securities;
    }

    /**
     * Scans the array in order and returns the first security whose id equals the argument, or
     * null if none does. securities must be set and every id scanned must be non-null, or the loop
     * throws NullPointerException.
     */
    public Security getSecurity(String securityId) {
        for (Security security : securities) {
            if (security.getSecurityId().equals(securityId)) {
                return security;
            }
        }
        return null;
    }

    public void setPortfolioDetails(PortfolioDetails portfolioDetails) {
        this.portfolioDetails = portfolioDetails;
    }

    public void setSecurities(Security[] securities) {
        this.securities = securities;
    }

}
