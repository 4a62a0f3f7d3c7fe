package at.melnemex.mbanking.models;

import java.math.BigDecimal;

/**
 * One row of the currency converter: a country's currency, its rate (units per euro) and the
 * amount the row currently shows; the amount changes as another row is edited.
 */
public class CurrencyConverterItemData {

    public String country;
    public String currencyCode;
    public String currencyName;
    public String symbol;
    /**
     * Units of this currency per euro. Unlike amount, it has no setter and keeps its constructor
     * value unless the public field is written directly.
     */
    public BigDecimal foreignToEur;
    public BigDecimal amount;

    /**
     * No checks are made: null strings or BigDecimals are stored as given and surface later
     * through the getters.
     */
    public CurrencyConverterItemData(String country, String currencyCode, String currencyName, String symbol,
            BigDecimal foreignToEur, BigDecimal amount) {
        this.country = country;
        this.currencyCode = currencyCode;
        this.currencyName = currencyName;
        this.symbol = symbol;
        this.foreignToEur = foreignToEur;
        this.amount = amount;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getCountry() {
        return country;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public BigDecimal getForeignToEur() {
        return foreignToEur;
    }

    public String getSymbol() {
        return symbol;
    }

    /**
     * Only the amount has a setter; it is replaced when another row is edited.
     */
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }
}
