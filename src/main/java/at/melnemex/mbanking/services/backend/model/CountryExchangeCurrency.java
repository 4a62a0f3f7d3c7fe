/*
 * Holds one currency's exchange rates in both directions, euro to foreign and foreign to euro, as
 * unparsed strings in public fields with plain accessors.
 */
package at.melnemex.mbanking.services.backend.model;

public class CountryExchangeCurrency {
    public String currency;
    /**
     * Stored apart from foreignToEur; neither rate is derived from the other here.
     */
    public String eurToForeign;
    public String foreignToEur;

    public String getCurrency() {
        return currency;
    }

    public String getEurToForeign() {
        return eurToForeign;
    }

    public String getForeignToEur() {
        return foreignToEur;
    }

    public void setCurrency(String value) {
        this.currency = value;
    }

    public void setEurToForeign(String value) {
        this.eurToForeign = value;
    }

    public void setForeignToEur(String value) {
        this.foreignToEur = value;
    }
}
