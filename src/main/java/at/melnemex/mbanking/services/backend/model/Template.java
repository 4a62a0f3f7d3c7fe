/*
 * Saved payment template: recipient, account identifier with its prefix, bank identifier, amount,
 * payment reference and usage text, three symbol fields and a secondary id with its type. Fields
 * are public strings whose getters and setters store values as given. Its payment fields carry the
 * same names as those in Transfer, so both map the same JSON keys.
 */
package at.melnemex.mbanking.services.backend.model;

public class Template {

    public String accountIdentifier;
    /**
     * Kept apart from accountIdentifier; nothing here joins the prefix and the identifier.
     */
    public String accountIdentifierPrefix;
    /**
     * The amount is text, not a number, so parsing and any decimal format are up to the caller;
     * null when absent.
     */
    public String amount;
    public String bankIdentifier;
    /**
     * constantSymbol, specificSymbol and variableSymbol are three independent strings stored as
     * given, without format checks.
     */
    public String constantSymbol;
    /**
     * Labels the template; Transfer has no field of this name.
     */
    public String name;
    public String paymentReference;
    public String recipient;
    /**
     * Stored beside secondaryIdType; nothing here ties a value of one to the other.
     */
    public String secondaryId;
    public String secondaryIdType;
    public String specificSymbol;
    public String usage;
    public String variableSymbol;

    public String getAccountIdentifier() {
        return accountIdentifier;
    }

    public String getAccountIdentifierPrefix() {
        return accountIdentifierPrefix;
    }

    public String getAmount() {
        return amount;
    }

    public String getBankIdentifier() {
        return bankIdentifier;
    }

    public String getConstantSymbol() {
        return constantSymbol;
    }

    public String getName() {
        return name;
    }

    public String getPaymentReference() {
        return paymentReference;
    }

    public String getRecipient() {
        return recipient;
    }

    public String getSecondaryId() {
        return secondaryId;
    }

    public String getSecondaryIdType() {
        return secondaryIdType;
    }

    public String getSpecificSymbol() {
        return specificSymbol;
    }

    public String getUsage() {
        return usage;
    }

    public String getVariableSymbol() {
        return variableSymbol;
    }

    public void setAccountIdentifier(String accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
    }

    public void setAccountIdentifierPrefix(String accountIdentifierPrefix) {
        this.accountIdentifierPrefix = accountIdentifierPrefix;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBankIdentifier(String bankIdentifier) {
        this.bankIdentifier = bankIdentifier;
    }

    public void setConstantSymbol(String constantSymbol) {
        this.constantSymbol = constantSymbol;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaymentReference(String paymentReference) {
        this.paymentReference = paymentReference;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public void setSecondaryId(String secondaryId) {
        this.secondaryId = secondaryId;
    }

    public void setSecondaryIdType(String secondaryIdType) {
        this.secondaryIdType = secondaryIdType;
    }

    public void setSpecificSymbol(String specificSymbol) {
        this.specificSymbol = specificSymbol;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public void setVariableSymbol(String variableSymbol) {
        this.variableSymbol = variableSymbol;
    }
}
