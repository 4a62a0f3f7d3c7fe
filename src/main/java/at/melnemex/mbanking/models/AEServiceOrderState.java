/*
 * Abstract holder for the state of a service order: the account it belongs to, how it was
 * authorised, a card index, a creation time, a document URL, who started it and its order type.
 * All fields are public, with matching getters and setters and no validation. The class can only
 * be used through a subclass.
 */
package at.melnemex.mbanking.models;

public abstract class AEServiceOrderState {
    
    public String        accountIdentifier;
    public String        accountName;
    public String        authorizationMethod;
    public String        cardIndex;
    /**
     * A boxed Long, so an unset time stays null; unboxing it into a long would throw.
     */
    public Long          createdAt;
    public String        documentUrl;
    public String        initiatorName;
    public EServiceOrderType orderType;
    
    public String getAccountIdentifier() {return accountIdentifier;}
    public String getAccountName() {return accountName;}
    public String getAuthorizationMethod() {return authorizationMethod;}
    public String getCardIndex() { return cardIndex; }
    public Long getCreatedAt() { return createdAt; }
    public String getDocumentUrl() {return documentUrl;}
    public String getInitiatorName() { return initiatorName; }
    public EServiceOrderType getOrderType() { return orderType; }
    
    public void setAccountIdentifier(String accountIdentifier) {this.accountIdentifier = accountIdentifier;}
    public void setAccountName(String accountName) {this.accountName = accountName;}
    public void setAuthorizationMethod(String authorizationMethod) {this.authorizationMethod = authorizationMethod;}
    public void setCardIndex(String cardIndex) { this.cardIndex = cardIndex; }
    public void setCreatedAt(Long createdAt) {this.createdAt = createdAt;}
    public void setDocumentUrl(String documentUrl) {this.documentUrl = documentUrl;}
    public void setInitiatorName(String initiatorName) { this.initiatorName = initiatorName; }
    public void setOrderType(EServiceOrderType orderType) { this.orderType = orderType; }
}
