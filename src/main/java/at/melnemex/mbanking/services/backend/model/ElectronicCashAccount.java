/*
 * Extends Account with the data of one card: status, type, owner, expiry, IBAN, card index, geo
 * control window and dates, and flags telling which card actions are offered. Gson fills it from
 * JSON; three fields take keys that differ from their Java names, so those wire names must be kept
 * when renaming. All flags, dates and expiry parts are boxed types, so each may be null when its
 * key is absent.
 */
package at.melnemex.mbanking.services.backend.model;

import com.google.gson.annotations.SerializedName;

public class ElectronicCashAccount extends Account {

    public String accountStatus;
    /**
     * Boxed Boolean with three states, null, false and true; unboxing a null one in an if test
     * throws NullPointerException.
     */
    public Boolean blockCardAvailable;
    /**
     * The JSON key index fills cardIndex; the setter is named setIndex to match the key, while the
     * getter is getCardIndex.
     */
    @SerializedName("index")
    public String cardIndex;
    /**
     * Only the key cardOwner1 fills this field; Gson skips other keys that match no field.
     */
    @SerializedName("cardOwner1")
    public String cardOwner;
    public String cardType;
    /**
     * Month and year arrive as separate Integers and are stored without range checks.
     */
    public Integer expiresMonth;
    public Integer expiresYear;
    public Boolean geoControlAvailable;
    public Long geoControlFrom;
    public String geoControlStatus;
    public Long geoControlTo;
    public String iban;
    /**
     * JSON key latestGeoControlDate; the Java name says last, so search by both names when tracing
     * data.
     */
    @SerializedName("latestGeoControlDate")
    public Long lastGeoControlDate;
    public Boolean limitElectronicCashAvailable;
    public Long nextGeoControlDate;
    public Boolean pinOrderAvailable;

    public String getAccountStatus() {
        return accountStatus;
    }

    public Boolean getBlockCardAvailable() {
        return blockCardAvailable;
    }

    public String getCardIndex() {
        return cardIndex;
    }

    public String getCardOwner() {
        return cardOwner;
    }

    public String getCardType() {
        return cardType;
    }

    public Integer getExpiresMonth() {
        return expiresMonth;
    }

    public Integer getExpiresYear() {
        return expiresYear;
    }

    public Boolean getGeoControlAvailable() {
        return geoControlAvailable;
    }

    public Long getGeoControlFrom() {
        return geoControlFrom;
    }

    public String getGeoControlStatus() {
        return geoControlStatus;
    }

    public Long getGeoControlTo() {
        return geoControlTo;
    }

    public String getIban() {
        return iban;
    }

    public Long getLastGeoControlDate() {
        return lastGeoControlDate;
    }

    public Boolean getLimitElectronicCashAvailable() {
        return limitElectronicCashAvailable;
    }

    public Long getNextGeoControlDate() {
        return nextGeoControlDate;
    }

    public Boolean getPinOrderAvailable() {
        return pinOrderAvailable;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setBlockCardAvailable(Boolean blockCardAvailable) {
        this.blockCardAvailable = blockCardAvailable;
    }

    public void setCardOwner(String cardOwner) {
        this.cardOwner = cardOwner;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setExpiresMonth(Integer expiresMonth) {
        this.expiresMonth = expiresMonth;
    }

    public void setExpiresYear(Integer expiresYear) {
        this.expiresYear = expiresYear;
    }

    public void setGeoControlAvailable(Boolean geoControlAvailable) {
        this.geoControlAvailable = geoControlAvailable;
    }

    public void setGeoControlFrom(Long geoControlFrom) {
        this.geoControlFrom = geoControlFrom;
    }

    public void setGeoControlStatus(String geoControlStatus) {
        this.geoControlStatus = geoControlStatus;
    }

    public void setGeoControlTo(Long geoControlTo) {
        this.geoControlTo = geoControlTo;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    /**
     * Sets cardIndex; named after the JSON key index rather than the field.
     */
    public void setIndex(String cardIndex) {
        this.cardIndex = cardIndex;
    }

    public void setLastGeoControlDate(Long lastGeoControlDate) {
        this.lastGeoControlDate = lastGeoControlDate;
    }

    public void setLimitElectronicCashAvailable(Boolean limitElectronicCashAvailable) {
        this.limitElectronicCashAvailable = limitElectronicCashAvailable;
    }

    public void setNextGeoControlDate(Long nextGeoControlDate) {
        this.nextGeoControlDate = nextGeoControlDate;
    }

    public void setPinOrderAvailable(Boolean pinOrderAvailable) {
        this.pinOrderAvailable = pinOrderAvailable;
    }
}
