/*
 * Immutable record of one security position: identifiers, description text, held amount and unit,
 * purchase and current prices, market values and their changes. Most values are stored exactly as
 * the constructor receives them. The only check is that at least one description is present, and
 * the only derived value is getDescription, which joins the two descriptions. Amount and the
 * change values are strings, so their formatting is fixed before they reach this class.
 */
package at.melnemex.mbanking.models;

import app.validation.InvalidArgumentException;

public class Security {

    public final boolean details;
    public final String securityId;
    public final String description1;
    public final String description2;
    public final String isin;
    /**
     * Held quantity as text, with no numeric parsing here; its unit is kept separately in unit.
     */
    public final String amount;
    public final String unit;
    /**
     * Boxed Boolean, so it can be null as well as true or false; callers that unbox it must allow
     * for null.
     */
    public final Boolean unitIsCurrency;
    public final Amount priceBought;
    public final String priceBoughtUnit;
    public final Amount priceCurrent;
    public final Amount marketValue;
    public final Amount marketValueInPortfolioCurrency;
    public final long priceDate;
    public final String tradeCenter;
    public final String marketValueChangePercent;
    public final Amount marketValueChangeInPortfolioCurrency;
    public final Amount priceChangeInPortfolioCurrency;
    public final String intradayPriceChange;

    /**
     * Parameter order differs from field order (for example marketValueInPortfolioCurrency comes
     * before priceCurrent), so positional calls must follow the signature and not the field list.
     */
    public Security(boolean details, String securityId, String description1, String description2, String isin, String amount, String unit, Boolean unitIsCurrency, final Amount marketValueInPortfolioCurrency, Amount priceCurrent, Amount priceBought, Amount marketValue, long priceDate, String priceBoughtUnit, String tradeCenter, String marketValueChangePercent, final Amount marketValueChangeInPortfolioCurrency, final Amount priceChangeInPortfolioCurrency, final String intradayPriceChange) {
        this.details = details;
        this.securityId = securityId;
        this.description1 = description1;
        this.description2 = description2;
        this.isin = isin;
        this.amount = amount;
        this.unit = unit;
        this.unitIsCurrency = unitIsCurrency;
        this.marketValueInPortfolioCurrency = marketValueInPortfolioCurrency;
        this.priceCurrent = priceCurrent;
        this.priceBought = priceBought;
        this.marketValue = marketValue;
        this.priceDate = priceDate;
        this.priceBoughtUnit = priceBoughtUnit;
        this.tradeCenter = tradeCenter;
        this.marketValueChangePercent = marketValueChangePercent;
        this.marketValueChangeInPortfolioCurrency = marketValueChangeInPortfolioCurrency;
        this.priceChangeInPortfolioCurrency = priceChangeInPortfolioCurrency;
        this.intradayPriceChange = intradayPriceChange;

        // The check runs after every field is assigned, but the throw still discards the instance.
        // Rejecting a security with neither description guarantees getDescription has text to
        // return. The isin goes into the message, and a null isin shows there as the text null.
        if (description1 == null && description2 == null) {
            throw new InvalidArgumentException("Both description1 and description2 of security " + isin + " are null");
        }



    }

    public String getAmount() {
        return amount;
    }

    /**
     * Joins the two parts with one space when both exist; otherwise returns the one that exists.
     * Example: "Global Fund" and "Class A" give "Global Fund Class A". The constructor rejects two
     * null descriptions and the fields are final, so one of the first three branches always
     * returns.
     */
    public String getDescription() {
        if (description1 != null && description2 != null) {
            return description1 + " " + description2;
        } else if (description1 != null && description2 == null) {
            return description1;
        } else if (description1 == null && description2 != null) {
            return description2;
        } else if (description1 == null && description2 == null) {
            //This should/can never happen
            return "";
        }
        return "";
    }

    /**
     * intraday price change
     * @return String
     */
    public String getIntradayPriceChange() {
        return intradayPriceChange;
    }

    public String getIsin() {
        return isin;
    }

    public Amount getMarketValue() {
        return marketValue;
    }

    public Amount getMarketValueChangeInPortfolioCurrency() { return marketValueChangeInPortfolioCurrency; }

    /**
     * market change in percent
     * @return String
     */
    public String getMarketValueChangePercent() {
        return marketValueChangePercent;
    }

    /**
     * market value in portfolio currency
     * @return Amount
     */
    public Amount getMarketValueInPortfolioCurrency() {
        return marketValueInPortfolioCurrency;
    }

    public Amount getPriceBought() {
        return priceBought;
    }

    public String getPriceBoughtUnit() {
        return priceBoughtUnit;
    }

    /**
     * price change in portfolio currency
     * @return Amount
     */
    public Amount getPriceChangeInPortfolioCurrency() {
        return priceChangeInPortfolioCurrency;
    }

    /**
     * current security price
     * @return Amount
     */
    public Amount getPriceCurrent() {
        return priceCurrent;
    }

    public Amount getPriceCurrentInPortfolioCurrency() {
        return marketValue;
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

    public Boolean getUnitIsCurrency() {
        return unitIsCurrency;
    }

    public boolean isDetails() {
        return details;
    }

    /**
     * Accessor without the get prefix that returns the same field as getPriceBoughtUnit.
     */
    public String priceBoughtUnit() {
        return priceBoughtUnit;
    }

}
