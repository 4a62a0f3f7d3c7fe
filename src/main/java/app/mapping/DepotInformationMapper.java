/*
 * Builds the app's DepotInformation from backend portfolio responses. Each settlement account is
 * looked up in the supplied account list through the AccountFinder to learn its own currency.
 * Portfolio totals and per-security change values are expressed in the portfolio currency, and
 * security prices use the security's priceBoughtUnit as their currency. Both output arrays keep
 * input order and length, with one slot per settlement account and one per security.
 */
package app.mapping;

import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.models.Amount;
import at.melnemex.mbanking.models.DepotInformation;
import at.melnemex.mbanking.services.backend.model.responses.PortfolioDetails;
import at.melnemex.mbanking.services.backend.model.responses.PortfolioSettlementAccount;
import at.melnemex.mbanking.services.backend.model.responses.Security;

import java.math.BigDecimal;
import java.util.List;

import accounts.AccountFinder;

import org.slf4j.Logger;

public class DepotInformationMapper implements DepotInformationFactory {
    public static final Logger LOG = org.slf4j.LoggerFactory.getLogger(DepotInformationMapper.class);

    /**
     * Finds the app account that matches a settlement account number within the given account
     * list.
     */
    public AccountFinder accountRepository;

    public DepotInformationMapper(AccountFinder accountRepository) {
        this.accountRepository = accountRepository;
    }


    /**
     * Erzeugt vollständige Depot Informationen
     */
    @Override
    public DepotInformation createDepotInformation(String portfolioCurrency, PortfolioDetails details, List<Security> securities, List<AAccount> accounts) {
        DepotInformation depot = new DepotInformation();

        // details and its settlement account list must be non-null; the result array has exactly
        // as many slots as the list.
        List<PortfolioSettlementAccount> portfolioSettlementAccountList = details.getSettlementAccounts();
        at.melnemex.mbanking.models.PortfolioSettlementAccount[] settlementAccounts = new at.melnemex.mbanking.models.PortfolioSettlementAccount[portfolioSettlementAccountList.size()];

        for (int i = 0; i < portfolioSettlementAccountList.size(); i++) {
            PortfolioSettlementAccount acc = portfolioSettlementAccountList.get(i);
            AAccount a = accountRepository.findAccount(accounts, portfolioSettlementAccountList.get(i).getAccountNumber());

            // Any exception while building an entry leaves that slot null, so the settlement array
            // can contain null entries; this happens, for example, when findAccount returns null
            // and getBalance is called on it, or when the BigDecimal conversion throws.
            try {
                // Available amount and balance use the matched account's own currency, while the
                // two InPortfolioCurrency amounts use portfolioCurrency.
                String currency = a.getBalance().getCurrencyCode();
                settlementAccounts[i] = new at.melnemex.mbanking.models.PortfolioSettlementAccount(
                        acc.getAccountNumber(),
                        new Amount(
                                acc.getAmountAvailable(), currency),
                        new Amount(
                                acc.getBalance(), currency),
                        new Amount(
                                acc.getBalanceInPortfolioCurrency(), portfolioCurrency),
                        new Amount(
                                acc.getAmountAvailableInPortfolioCurrency(), portfolioCurrency),
                        new BigDecimal(acc.getExchangeRateToPortfolioCurrency())
                );
            } catch (Exception e) {
                settlementAccounts[i] = null;
            }
        }

        // A missing market value sum or available amount sum becomes a null Amount rather than a
        // zero.
        at.melnemex.mbanking.models.PortfolioDetails portfolioDetails = new at.melnemex.mbanking.models.PortfolioDetails(
                details.getMarketValueSum() != null ? new Amount(
                        details.getMarketValueSum(), portfolioCurrency) : null,
                details.getAmountAvailableSum() != null ? new Amount(
                        details.getAmountAvailableSum(), portfolioCurrency) : null,
                details.getAdditionalInformation(),
                settlementAccounts
        );
        depot.setPortfolioDetails(portfolioDetails);

        at.melnemex.mbanking.models.Security[] securityList = new at.melnemex.mbanking.models.Security[securities.size()];

        for (int i = 0; i < securities.size(); i++) {
            Security security = securities.get(i);

            Amount currentPrice = null;
            Amount buyPrice = null;
            Amount marketValue = null;

            // The market value in portfolio currency is wrapped for every security, with no null
            // check.
            Amount amount = new Amount(
                    security.getMarketValueInPortfolioCurrency(), portfolioCurrency);

            // Current and buy prices are only built when priceBoughtUnit is present; the buy price
            // also needs priceBought.
            if (security.getPriceBoughtUnit() != null) {
                currentPrice = new Amount(
                        security.getPriceCurrent(), security.getPriceBoughtUnit());
                if (security.getPriceBought() != null) {
                    buyPrice = new Amount(
                            security.getPriceBought(), security.getPriceBoughtUnit());
                }
            }

            // Securities whose unit is a currency get no separate market value Amount.
            if (security.getMarketValue() != null && !security.isUnitIsCurrency())
                marketValue = new Amount(security.getMarketValue(), security.getPriceBoughtUnit());

            // Each change value stays null when the backend omits it.
            Amount marketValueChangeInPortfolioCurrency = null;
            if (security.getMarketValueChangeInPortfolioCurrency() != null)
                marketValueChangeInPortfolioCurrency = new Amount(security.getMarketValueChangeInPortfolioCurrency(), portfolioCurrency);
            Amount priceChangeInPortfolioCurrency = null;
            if (security.getPriceChangeInPortfolioCurrency() != null)
                priceChangeInPortfolioCurrency = new Amount(security.getPriceChangeInPortfolioCurrency(), portfolioCurrency);

            // The constructor arguments are positional, so their order must match the Security
            // model's constructor exactly.
            securityList[i] = new at.melnemex.mbanking.models.Security(
                    security.isDetails(),
                    security.getSecurityId(),
                    security.getDescription1(),
                    security.getDescription2(),
                    security.getIsin(),
                    security.getAmount(),
                    security.getUnit(),
                    security.isUnitIsCurrency(),
                    amount,
                    currentPrice,
                    buyPrice,
                    marketValue,
                    security.getPriceDate(),
                    security.getPriceBoughtUnit(),
                    security.getTradeCenter(),
                    security.getMarketValueChangePercent(),
                    marketValueChangeInPortfolioCurrency,
                    priceChangeInPortfolioCurrency,
                    security.getIntradayPriceChange()
            );
        }
        depot.setSecurities(securityList);
        return depot;
    }
}
