/*
 * Holds the data of a money transfer as a mutable bean. Each field is public and also has a getter
 * and setter, so callers may fill it either way. Most fields are plain strings that pass through
 * unchanged. getForm is the only method with logic: it turns a subset of the fields into a new
 * Form, converts the execution date to a Calendar and fixes the currency and execution type. No
 * value is checked here, so null or empty fields reach the Form and Amount constructors as they
 * are.
 */
package at.melnemex.mbanking.services.backend.model.requests;

import at.melnemex.mbanking.models.Amount;
import at.melnemex.mbanking.models.ExecutionType;
import at.melnemex.mbanking.models.Form;
import at.melnemex.mbanking.models.Signature;

import java.util.Calendar;

public class TransferRequest {

    public static final String AUTH_KOBIL = "kobil";
    public static final String AUTH_TOKEN = "token";
    public static final String AUTH_XTAN = "xtan";

    /**
     * getForm reads accountIdentifier, accountIdentifierPrefix, bankIdentifier and
     * settlementAccount; accountOwner is reachable only through its accessors and does not reach
     * the Form.
     */
    public String accountIdentifier;
    public String accountIdentifierPrefix;
    public String accountOwner;
    public String authenticationMethodName;
    /**
     * Kept as text, so nothing is parsed or rounded here; getForm hands the string unchanged to
     * the Amount it creates.
     */
    public String amount;
    public String txReference;
    public String bankIdentifier;
    public String constantSymbol;
    public String specificSymbol;
    public String variableSymbol;
    public String currency;
    /**
     * Milliseconds since the epoch, because getForm feeds it to Calendar.setTimeInMillis. As a
     * primitive long it is 0 when never set, which getForm turns into the epoch instant itself.
     */
    public long executionDate;
    public String executionType;
    public boolean saveRecipient;
    public String paymentReference;
    /**
     * Exposed only through isCheckOnly and its setter; getForm does not pass it on, whereas
     * saveRecipient does reach the Form.
     */
    public boolean checkOnly;
    public String recipient;
    public String secondaryId;
    public String secondaryIdAsIban;
    public String secondaryIdType;
    public String settlementAccount;
    public String usage;
    public Signature signature;

    public String getAccountIdentifier() {
        return accountIdentifier;
    }

    public String getAccountIdentifierPrefix() {
        return accountIdentifierPrefix;
    }

    public String getAccountOwner() {
        return accountOwner;
    }

    public String getAmount() {
        return amount;
    }

    public String getAuthenticationMethodName() {
        return authenticationMethodName;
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

    public long getExecutionDate() {
        return executionDate;
    }

    public String getExecutionType() {
        return executionType;
    }

    /**
     * Creates a new Calendar and a new Form on each call from the current field values, so a later
     * setter call does not change a Form that was already returned.
     */
    public Form getForm() {
        // The default time zone decides how the instant splits into day and hour, so the same
        // millisecond value can fall on different calendar days on devices set to different zones.
        var date = Calendar.getInstance();
        date.setTimeInMillis(executionDate);

        // The amount always gets the currency code "EUR" and the form always gets
        // ExecutionType.STANDARD; the currency and executionType fields are not read here, and the
        // true and the two null arguments are the same for every request.
        var form = new Form(settlementAccount, new Amount(amount, "EUR"), recipient, accountIdentifierPrefix, accountIdentifier,
                bankIdentifier, variableSymbol, constantSymbol, specificSymbol, date, true, saveRecipient, ExecutionType.STANDARD, null, null);

        return form;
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

    public String getSecondaryIdAsIban() {
        return secondaryIdAsIban;
    }

    public String getSecondaryIdType() {
        return secondaryIdType;
    }

    public String getSettlementAccount() {
        return settlementAccount;
    }

    public Signature getSignature() {
        return signature;
    }

    public String getSpecificSymbol() {
        return specificSymbol;
    }

    public String getTxReference() {
        return txReference;
    }

    public String getUsage() {
        return usage;
    }

    public String getVariableSymbol() {
        return variableSymbol;
    }

    public boolean isCheckOnly() {
        return checkOnly;
    }

    public boolean isSaveRecipient() {
        return saveRecipient;
    }

    public void setAccountIdentifier(String accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
    }

    public void setAccountIdentifierPrefix(String accountIdentifierPrefix) {
        this.accountIdentifierPrefix = accountIdentifierPrefix;
    }

    public void setAccountOwner(String accountOwner) {
        this.accountOwner = accountOwner;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAuthenticationMethodName(String authenticationMethodName) {
        this.authenticationMethodName = authenticationMethodName;
    }

    public void setBankIdentifier(String bankIdentifier) {
        this.bankIdentifier = bankIdentifier;
    }

    public void setCheckOnly(boolean checkOnly) {
        this.checkOnly = checkOnly;
    }

    public void setConstantSymbol(String constantSymbol) {
        this.constantSymbol = constantSymbol;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Takes milliseconds; a value in seconds such as 1,700,000,000 would be read by getForm as
     * about 20 days after the epoch.
     */
    public void setExecutionDate(long executionDate) {
        this.executionDate = executionDate;
    }

    public void setExecutionType(String executionType) {
        this.executionType = executionType;
    }

    public void setPaymentReference(String paymentReference) {
        this.paymentReference = paymentReference;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public void setSaveRecipient(boolean saveRecipient) {
        this.saveRecipient = saveRecipient;
    }

    public void setSecondaryId(String secondaryId) {
        this.secondaryId = secondaryId;
    }

    public void setSecondaryIdAsIban(String secondaryIdAsIban) {
        this.secondaryIdAsIban = secondaryIdAsIban;
    }

    public void setSecondaryIdType(String secondaryIdType) {
        this.secondaryIdType = secondaryIdType;
    }

    public void setSettlementAccount(String settlementAccount) {
        this.settlementAccount = settlementAccount;
    }

    public void setSignature(Signature signature) {
        this.signature = signature;
    }

    public void setSpecificSymbol(String specificSymbol) {
        this.specificSymbol = specificSymbol;
    }

    public void setTxReference(String txReference) {
        this.txReference = txReference;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public void setVariableSymbol(String variableSymbol) {
        this.variableSymbol = variableSymbol;
    }
}
