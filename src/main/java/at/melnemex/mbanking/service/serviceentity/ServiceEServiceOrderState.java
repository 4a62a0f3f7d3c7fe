/*
 * Immutable state of one e-service order: creation time, the account and card it concerns, the
 * authorization method, a document URL, the order type, a geo-control window and flag, the
 * initiator name, and three daily limits with a currency. The constructor sets every value once,
 * and plain getters expose them. Nothing here converts, parses or checks them.
 */
package at.melnemex.mbanking.service.serviceentity;

public class ServiceEServiceOrderState
{
    /**
     * createdAt, geoControlFrom, geoControlTo and geoControlInactive are boxed, so each may be
     * null, and unboxing one in a caller then throws NullPointerException.
     */
    final public Long createdAt;
    final public String accountIdentifier;
    final public String cardIndex;
    final public String authorizationMethod;
    final public String documentUrl;
    final public String orderType;
    /**
     * The window bounds are stored as given. Nothing here requires from to precede to.
     */
    final public Long geoControlFrom;
    final public Long geoControlTo;
    final public Boolean geoControlInactive;
    final public String initiatorName;
    /**
     * The limits are strings, not numbers, and are never parsed here.
     */
    final public String dailyAtmLimit;
    final public String daileySelfServiceLimit;
    final public String dailyTerminalLimit;
    final public String curruency;

    public ServiceEServiceOrderState(Long createdAt, String accountIdentifier, String cardIndex, String authorizationMethod, String documentUrl, String orderType, Long geoControlFrom, Long geoControlTo, Boolean geoControlInactive, String initiatorName, String dailyAtmLimit, String daileySelfServiceLimit, String dailyTerminalLimit, String currency)
    {
        this.createdAt = createdAt;
        this.accountIdentifier = accountIdentifier;
        this.cardIndex = cardIndex;
        this.authorizationMethod = authorizationMethod;
        this.documentUrl = documentUrl;
        this.orderType = orderType;
        this.geoControlFrom = geoControlFrom;
        this.geoControlTo = geoControlTo;
        this.geoControlInactive = geoControlInactive;
        this.initiatorName = initiatorName;
        this.dailyAtmLimit = dailyAtmLimit;
        this.daileySelfServiceLimit = daileySelfServiceLimit;
        this.dailyTerminalLimit = dailyTerminalLimit;
        // The constructor parameter currency is stored in the field curruency, which getCurruency
        // returns.
        this.curruency = currency;
    }

    public String getAccountIdentifier()
    {
        return accountIdentifier;
    }

    public String getAuthorizationMethod()
    {
        return authorizationMethod;
    }

    public String getCardIndex()
    {
        return cardIndex;
    }

    public Long getCreatedAt()
    {
        return createdAt;
    }

    public String getCurruency()
    {
        return curruency;
    }

    public String getDaileySelfServiceLimit()
    {
        return daileySelfServiceLimit;
    }

    public String getDailyAtmLimit()
    {
        return dailyAtmLimit;
    }

    public String getDailyTerminalLimit()
    {
        return dailyTerminalLimit;
    }

    public String getDocumentUrl()
    {
        return documentUrl;
    }

    public Long getGeoControlFrom()
    {
        return geoControlFrom;
    }

    /**
     * Returns the boxed value, so null stays distinct from false.
     */
    public Boolean getGeoControlInactive()
    {
        return geoControlInactive;
    }

    public Long getGeoControlTo()
    {
        return geoControlTo;
    }

    public String getInitiatorName()
    {
        return initiatorName;
    }

    public String getOrderType()
    {
        return orderType;
    }
}
