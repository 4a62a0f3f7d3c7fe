/*
 * Plain data holder for one currency entry in a converter list: country, currency code, display
 * name, sub-unit and a foreign-to-EUR rate, all kept as strings in public fields whose getters and
 * setters copy values in and out unchanged.
 */
package at.melnemex.mbanking.services.backend.model;

public class ConverterExchangeCurrency {
    public String country;
    public String currency;
    public String currencyName;
    public String currencySubUnit;
    /**
     * Held as text, not a number, so callers must parse it before any arithmetic; a null is
     * returned as is.
     */
    public String foreignToEur;

    public String getCountry() {
        return country;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public String getCurrencySubUnit() {
        return currencySubUnit;
    }

    public String getForeignToEur() {
        return foreignToEur;
    }

    public void setCountry(String value) {
        this.country = value;
    }

    public void setCurrency(String value) {
        this.currency = value;
    }

    public void setCurrencyName(String value) {
        this.currencyName = value;
    }

    public void setCurrencySubUnit(String value) {
        this.currencySubUnit = value;
    }

    public void setForeignToEur(String value) {
        this.foreignToEur = value;
    }
}
