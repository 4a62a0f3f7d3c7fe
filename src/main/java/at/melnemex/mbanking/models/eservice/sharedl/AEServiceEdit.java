/*
 * Abstract holder for the data of an e-service edit order. It carries the account number and
 * identifier, a tan, a card index, the authentication device id and method name, and a user-cancel
 * flag. It also holds the order document URL and transaction reference, plus an execution date.
 * All fields are public and have plain getters and setters, so callers and the package helper may
 * read or write them either way without any validation.
 */
package at.melnemex.mbanking.models.eservice.sharedl;

import java.util.Date;

public abstract class AEServiceEdit {
    public String accountNumber;
    public String accountIdentifier;
    public String tan;
    public String cardIndex;
    public String orderDocumentUrl;
    public String txReference;

    public String authenticationDeviceId;
    public String authenticationMethodName;
    /**
     * Starts false, so an edit counts as not cancelled until setCanceledByUser(true) is called.
     */
    public boolean canceledByUser;

    /**
     * Set to the moment the object is constructed; it keeps that value unless setExecutionDate
     * replaces it, and it may be set to null.
     */
    public Date executionDate = new Date();

    public String getAccountIdentifier() {
        return accountIdentifier;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAuthenticationDeviceId() {
        return authenticationDeviceId;
    }

    public String getAuthenticationMethodName() {
        return authenticationMethodName;
    }

    public String getCardIndex() {
        return cardIndex;
    }

    /**
     * Hands out the stored Date itself, so a caller mutating it alters this edit.
     */
    public Date getExecutionDate() {
        return executionDate;
    }

    public String getOrderDocumentUrl() {
        return orderDocumentUrl;
    }

    public String getTan() {
        return tan;
    }

    public String getTxReference() {
        return txReference;
    }

    public boolean isCanceledByUser() {
        return canceledByUser;
    }

    public void setAccountIdentifier(String accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAuthenticationDeviceId(String authenticationDeviceId) {
        this.authenticationDeviceId = authenticationDeviceId;
    }

    public void setAuthenticationMethodName(String authenticationMethodName) {
        this.authenticationMethodName = authenticationMethodName;
    }

    public void setCanceledByUser(boolean canceledByUser) {
        this.canceledByUser = canceledByUser;
    }

    public void setCardIndex(String cardIndex) {
        this.cardIndex = cardIndex;
    }

    public void setExecutionDate(Date executionDate) {
        this.executionDate = executionDate;
    }

    public void setOrderDocumentUrl(String orderDocumentUrl) {
        this.orderDocumentUrl = orderDocumentUrl;
    }

    public void setTan(String tan) {
        this.tan = tan;
    }

    public void setTxReference(String txReference) {
        this.txReference = txReference;
    }
}
