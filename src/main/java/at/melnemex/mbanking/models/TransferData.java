/*
 * Mutable holder for one transfer's details: account and bank identifiers, several symbol strings,
 * amount, execution date and type, recipient data, a signature and three flags. Every field is
 * public and also has a plain getter and setter with no checks, so null or any string is accepted.
 * TransferData$$Parcelable reads and writes the fields directly rather than through these methods.
 */
package at.melnemex.mbanking.models;

import java.util.Calendar;

/**
 * Relies on the implicit no-argument constructor, because TransferData$$Parcelable.read creates
 * the instance with new TransferData() before it fills the fields.
 */
public class TransferData {

    /**
     * Kept separately from accountIdentifierAsIban and accountIdentifierPrefix; nothing in this
     * class derives one from another or keeps them consistent.
     */
    public String accountIdentifier;
    public String accountIdentifierAsIban;
    public String accountIdentifierPrefix;
    public String accountOwner;
    /**
     * Amount has to stay Serializable, since the parcel wrapper writes it with writeSerializable
     * and casts it back on read.
     */
    public Amount amount;
    public String authenticationMethodName;
    public String bankIdentifier;
    public String bankIdentifierAsBic;
    public boolean checkOnly;
    public String constantSymbol;
    public String constantSymbolText;
    /**
     * Held as a Calendar reference; getExecutionDate and setExecutionDate pass the same object, so
     * a caller that changes it changes this transfer too.
     */
    public Calendar executionDate;
    public String executionType;
    /**
     * The getter isIbanMode has the same name as this field, which Java allows because methods and
     * fields live in separate namespaces; the setter is setIbanMode.
     */
    public boolean isIbanMode;
    public String paymentReference;
    public String reasonOfPayment;
    public String recipient;
    /**
     * The explicit false matches Java's default for boolean, and the parcel wrapper overwrites it
     * on read anyway.
     */
    public boolean saveRecipient = false;
    public String secondaryId;
    public String secondaryIdAsIban;
    public String secondaryIdType;
    public String settlementAccount;
    /**
     * Shared by reference; when parcelled, one Signature object referenced twice in the same
     * parcel comes back as one instance.
     */
    public Signature signature;
    public String specificSymbol;
    public String transferStateDocUrl;
    public String txReference;
    public String variableSymbol;



    public String getAccountIdentifier() {
        return accountIdentifier;
    }

    public String getAccountIdentifierAsIban() {
        return accountIdentifierAsIban;
    }

    public String getAccountIdentifierPrefix() {
        return accountIdentifierPrefix;
    }

    public String getAccountOwner() {
        return accountOwner;
    }

    public Amount getAmount() {
        return amount;
    }

    public String getAuthenticationMethodName() {
        return authenticationMethodName;
    }

    public String getBankIdentifier() {
        return bankIdentifier;
    }

    public String getBankIdentifierAsBic() {
        return bankIdentifierAsBic;
    }

    public String getConstantSymbol() {
        return constantSymbol;
    }

    public String getConstantSymbolText() {
        return constantSymbolText;
    }

    public Calendar getExecutionDate() {
        return executionDate;
    }

    public String getExecutionType() {
        return executionType;
    }

    public String getPaymentReference() {
        return paymentReference;
    }

    public String getReasonOfPayment() {
        return reasonOfPayment;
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

    public String getTransferStateDocUrl() {
        return transferStateDocUrl;
    }

    public String getTxReference() {
        return txReference;
    }

    public String getVariableSymbol() {
        return variableSymbol;
    }

    /**
     * Reads the checkOnly field directly; like the other getters it computes nothing.
     */
    public boolean isCheckOnly() {
        return checkOnly;
    }

    public boolean isIbanMode() {
        return isIbanMode;
    }

    public boolean isSaveRecipient() {
        return saveRecipient;
    }

    /**
     * Setters only assign, so any logic added to one will not run when an object is rebuilt from a
     * parcel, because the wrapper assigns the field directly.
     */
    public void setAccountIdentifier(String accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
    }

    public void setAccountIdentifierAsIban(String accountIdentifierAsIban) {
        this.accountIdentifierAsIban = accountIdentifierAsIban;
    }

    public void setAccountIdentifierPrefix(String accountIdentifierPrefix) {
        this.accountIdentifierPrefix = accountIdentifierPrefix;
    }

    public void setAccountOwner(String accountOwner) {
        this.accountOwner = accountOwner;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    public void setAuthenticationMethodName(String authenticationMethodName) {
        this.authenticationMethodName = authenticationMethodName;
    }

    public void setBankIdentifier(String bankIdentifier) {
        this.bankIdentifier = bankIdentifier;
    }

    public void setBankIdentifierAsBic(String bankIdentifierAsBic) {
        this.bankIdentifierAsBic = bankIdentifierAsBic;
    }

    public void setCheckOnly(boolean checkOnly) {
        this.checkOnly = checkOnly;
    }

    public void setConstantSymbol(String constantSymbol) {
        this.constantSymbol = constantSymbol;
    }

    public void setConstantSymbolText(String constantSymbolText) {
        this.constantSymbolText = constantSymbolText;
    }

    public void setExecutionDate(Calendar executionDate) {
        this.executionDate = executionDate;
    }

    public void setExecutionType(String executionType) {
        this.executionType = executionType;
    }

    /**
     * Writes the field isIbanMode; the parameter name differs from the field, so no this qualifier
     * is needed.
     */
    public void setIbanMode(boolean ibanMode) {
        isIbanMode = ibanMode;
    }

    public void setPaymentReference(String paymentReference) {
        this.paymentReference = paymentReference;
    }

    public void setReasonOfPayment(String reasonOfPayment) {
        this.reasonOfPayment = reasonOfPayment;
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

    public void setTransferStateDocUrl(String transferStateDocUrl) {
        this.transferStateDocUrl = transferStateDocUrl;
    }

    public void setTxReference(String txReference) {
        this.txReference = txReference;
    }

    public void setVariableSymbol(String variableSymbol) {
        this.variableSymbol = variableSymbol;
    }
}
