/*
 * One payment transfer: the same recipient, amount, reference and symbol fields as Template, plus
 * currency, settlement account, execution type and date, submission date, state, an id, a document
 * link and a list of Error entries. Fields are public, accessors read and write them directly, and
 * nothing validates or converts the values.
 */
package at.melnemex.mbanking.services.backend.model;

import java.util.ArrayList;
import java.util.List;

public class Transfer {
    public String accountIdentifier;
    public String accountIdentifierPrefix;
    /**
     * Text amount, as in Template; its currency is held in its own field.
     */
    public String amount;
    public String bankIdentifier;
    public String constantSymbol;
    public String currency;
    /**
     * Plain key docUrl here, while EServiceOrderState maps the same key to a field named
     * documentUrl.
     */
    public String docUrl;
    /**
     * Primitive long, unlike the boxed Long dates in the other models, so a missing executionDate
     * or submissionDate reads as 0 rather than null; treat 0 as not set before formatting.
     */
    public long executionDate;
    public String executionType;
    /**
     * A String, and the only identifier field here; Template has no id.
     */
    public String id;
    public String paymentReference;
    public String recipient;
    public String secondaryId;
    public String secondaryIdType;
    public String settlementAccount;
    public String specificSymbol;
    /**
     * Free text; no set of allowed states is defined here.
     */
    public String state;
    public long submissionDate;
    public String usage;
    public String variableSymbol;
    /**
     * Starts as an empty list and has no setter, but the field is public and not final, so
     * deserialization replaces it, and a JSON null for errors leaves it null.
     */
    public List<Error> errors = new ArrayList<>();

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

    public String getCurrency() {
        return currency;
    }

    public String getDocUrl() {
        return docUrl;
    }

    public List<Error> getErrors() {
        return errors;
    }

    public long getExecutionDate() {
        return executionDate;
    }

    public String getExecutionType() {
        return executionType;
    }

    public String getId() {
        return id;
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

    public String getSettlementAccount() {
        return settlementAccount;
    }

    public String getSpecificSymbol() {
        return specificSymbol;
    }

    public String getState() {
        return state;
    }

    public long getSubmissionDate() {
        return submissionDate;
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

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }

    public void setExecutionDate(long executionDate) {
        this.executionDate = executionDate;
    }

    public void setExecutionType(String executionType) {
        this.executionType = executionType;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setSettlementAccount(String settlementAccount) {
        this.settlementAccount = settlementAccount;
    }

    public void setSpecificSymbol(String specificSymbol) {
        this.specificSymbol = specificSymbol;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSubmissionDate(long submissionDate) {
        this.submissionDate = submissionDate;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public void setVariableSymbol(String variableSymbol) {
        this.variableSymbol = variableSymbol;
    }
}
