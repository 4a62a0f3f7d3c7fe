/*
 * Read model for the state of one e-service order, filled by Gson: account and card index, daily
 * limits, currency, authorization method, geo control window, a document link, who started the
 * order and the order type. Nearly every field has only a getter; geoControlInactive alone also
 * has a setter.
 */
package at.melnemex.mbanking.services.backend.model;

import com.google.gson.annotations.SerializedName;

public class EServiceOrderState {
    public String accountIdentifier;
    public String authorizationMethod;
    public String cardIndex;
    /**
     * This and the geo control bounds are boxed Longs, so each is null when its key is missing.
     */
    public Long createdAt;
    public String currency;
    public String dailyAtmLimit;
    public String dailySelfServiceLimit;
    public String dailyTerminalLimit;
    /**
     * Gson maps this field to the JSON key docUrl, so renaming the Java field leaves the wire name
     * unchanged.
     */
    @SerializedName("docUrl")
    public String documentUrl;
    public Long geoControlFrom;
    /**
     * Mapped from the JSON key inactive; boxed, so null means the key was absent, which differs
     * from false.
     */
    @SerializedName("inactive")
    public Boolean geoControlInactive;
    public Long geoControlTo;
    public String initiatorName;
    public String orderType;

    public String getAccountIdentifier() {
        return accountIdentifier;
    }

    public String getAuthorizationMethod() {
        return authorizationMethod;
    }

    public String getCardIndex() {
        return cardIndex;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDailyAtmLimit() {
        return dailyAtmLimit;
    }

    public String getDailySelfServiceLimit() {
        return dailySelfServiceLimit;
    }

    public String getDailyTerminalLimit() {
        return dailyTerminalLimit;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    public Long getGeoControlFrom() {
        return geoControlFrom;
    }

    public Boolean getGeoControlInactive() {
        return geoControlInactive;
    }

    public Long getGeoControlTo() {
        return geoControlTo;
    }

    public String getInitiatorName() {
        return initiatorName;
    }

    public String getOrderType() {
        return orderType;
    }

    /**
     * The only setter here; other fields change through the public fields or through
     * deserialization.
     */
    public void setGeoControlInactive(Boolean geoControlInactive) {
        this.geoControlInactive = geoControlInactive;
    }
}
