/*
 * Contract for building a DepotInformation from the portfolio currency, the portfolio details, the
 * security positions and the user's accounts; the accounts are used to resolve settlement account
 * currencies.
 */
package app.mapping;

import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.models.DepotInformation;
import at.melnemex.mbanking.services.backend.model.responses.PortfolioDetails;
import at.melnemex.mbanking.services.backend.model.responses.Security;

import java.util.List;

public interface DepotInformationFactory {

    /**
     * Erzeugt vollständige Depot Informationen
     */
    DepotInformation createDepotInformation(String portfolioCurrency, PortfolioDetails details, List<Security> securities, List<AAccount> accounts);
}
