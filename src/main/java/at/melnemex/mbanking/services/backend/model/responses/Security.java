/*
 * Describes one security position in a portfolio: identifiers, two description lines, quantity,
 * prices, market values and their changes, some also in portfolio currency. Almost every figure is
 * a string, so parsing, rounding and currency formatting are left to callers; only priceDate is
 * numeric, and details and unitIsCurrency are flags. Each field is public and also has a matching
 * getter and setter, so it can be read or written either way.
 */
package at.melnemex.mbanking.services.backend.model.responses;

public class Security {

    /**
     * Read together with unit, and with unitIsCurrency, which tells whether that unit is a
     * currency.
     */
    public String amount;

    /**
     * description1 and description2 are separate strings, and either may be null on its own.
     */
    public String description1;

    public String description2;

    /**
     * Defaults to false when never set; it is read through isDetails.
     */
    public boolean details;

    /**
     * Intraday change as a string, kept apart from priceChangeInPortfolioCurrency, which holds a
     * change in portfolio currency.
     */
    public String intradayPriceChange;

    /**
     * Kept alongside securityId; the class does not check that either is present or well formed.
     */
    public String isin;

    public String marketValue;

    public String marketValueChangeInPortfolioCurrency;

    /**
     * A percentage held as text, so its sign and decimal separator are whatever the stored string
     * contains.
     */
    public String marketValueChangePercent;

    public String marketValueInPortfolioCurrency;

    public String priceBought;

    public String priceBoughtUnit;

    public String priceChangeInPortfolioCurrency;

    public String priceCurrent;

    /**
     * A primitive long, unlike the string figures around it; it reads 0 when never set, so 0
     * cannot be told apart from a missing date.
     */
    public long priceDate;

    public String securityId;

    /**
     * Trade center as text; nothing restricts its values.
     */
    public String tradeCenter;

    public String unit;

    /**
     * Primitive flag, false by default, read through isUnitIsCurrency.
     */
    public boolean unitIsCurrency;

    public String getAmount() {
        return amount;
    }

    public String getDescription1() {
        return description1;
    }

    public String getDescription2() {
        return description2;
    }

    public String getIntradayPriceChange() {
        return intradayPriceChange;
    }

    public String getIsin() {
        return isin;
    }

    public String getMarketValue() {
        return marketValue;
    }

    public String getMarketValueChangeInPortfolioCurrency() {
        return marketValueChangeInPortfolioCurrency;
    }

    public String getMarketValueChangePercent() {
        return marketValueChangePercent;
    }

    public String getMarketValueInPortfolioCurrency() {
        return marketValueInPortfolioCurrency;
    }

    public String getPriceBought() {
        return priceBought;
    }

    public String getPriceBoughtUnit() {
        return priceBoughtUnit;
    }

    public String getPriceChangeInPortfolioCurrency() {
        return priceChangeInPortfolioCurrency;
    }

    public String getPriceCurrent() {
        return priceCurrent;
    }

    public long getPriceDate() {
        return priceDate;
    }

    public String getSecurityId() {
        return securityId;
    }

    public String getTradeCenter() {
        return tradeCenter;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isDetails() {
        return details;
    }

    public boolean isUnitIsCurrency() {
        return unitIsCurrency;
    }

    public void setAmount(final String amount) {
        this.amount = amount;
    }

    public void setDescription1(final String description1) {
        this.description1 = description1;
    }

    public void setDescription2(final String description2) {
        this.description2 = description2;
    }

    public void setDetails(final boolean details) {
        this.details = details;
    }

    public void setIntradayPriceChange(final String intradayPriceChange) {
        this.intradayPriceChange = intradayPriceChange;
    }

    public void setIsin(final String isin) {
        this.isin = isin;
    }

    public void setMarketValue(String marketValue) {
        this.marketValue = marketValue;
    }

    public void setMarketValueChangeInPortfolioCurrency(String marketValueChangeInPortfolioCurrency) {
        this.marketValueChangeInPortfolioCurrency = marketValueChangeInPortfolioCurrency;
    }

    public void setMarketValueChangePercent(String marketValueChangePercent) {
        this.marketValueChangePercent = marketValueChangePercent;
    }

    public void setMarketValueInPortfolioCurrency(String marketValueInPortfolioCurrency) {
        this.marketValueInPortfolioCurrency = marketValueInPortfolioCurrency;
    }

    public void setPriceBought(final String priceBought) {
        this.priceBought = priceBought;
    }

    public void setPriceBoughtUnit(final String priceBoughtUnit) {
        this.priceBoughtUnit = priceBoughtUnit;
    }

    public void setPriceChangeInPortfolioCurrency(String priceChangeInPortfolioCurrency) {
        this.priceChangeInPortfolioCurrency = priceChangeInPortfolioCurrency;
    }

    public void setPriceCurrent(final String priceCurrent) {
        this.priceCurrent = priceCurrent;
    }

    public void setPriceDate(final long priceDate) {
        this.priceDate = priceDate;
    }

    public void setSecurityId(final String securityId) {
        this.securityId = securityId;
    }

    public void setTradeCenter(String tradeCenter) {
        this.tradeCenter = tradeCenter;
    }

    public void setUnit(final String unit) {
        this.unit = unit;
    }

    public void setUnitIsCurrency(final boolean unitIsCurrency) {
        this.unitIsCurrency = unitIsCurrency;
    }
}
