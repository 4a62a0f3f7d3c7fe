/*
 * Account linked to an e-service order: identifier, name, number, owner and card index, held as
 * public strings with plain getters and setters.
 */
package at.melnemex.mbanking.services.backend.model;

public class EServiceOrderStateAccount {
    /**
     * Shares its name with the field in EServiceOrderState, so both map from the same JSON key
     * accountIdentifier.
     */
    public String accountIdentifier;
    public String accountName;
    public String accountNumber;
    public String accountOwner;
    /**
     * Also named as in EServiceOrderState, which likewise keeps the card index as a String.
     */
    public String cardIndex;

    public String getAccountIdentifier() {
        return accountIdentifier;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountOwner() {
        return accountOwner;
    }

    public String getCardIndex() {
        return cardIndex;
    }

    public void setAccountIdentifier(String accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccountOwner(String accountOwner) {
        this.accountOwner = accountOwner;
    }

    public void setCardIndex(String cardIndex) {
        this.cardIndex = cardIndex;
    }
}
