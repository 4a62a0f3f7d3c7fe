/*
 * Holds the fields decoded from a scanned payment code as a mutable bean whose public fields and
 * matching getters and setters expose the same values. There is no constructor, so every string
 * and type start as null and statusCode as 0 until a caller fills them. QRTransferData$$Parcelable
 * reads and writes these fields directly to move instances between components.
 */
package at.rise.barcodescanner.parser;

public class QRTransferData {

    /**
     * Names which of three code formats the data came from; it crosses parcels by constant name,
     * so a rename changes which names are accepted on read.
     */
    public enum QRCodeType {
        STUZZA,
        CZ,
        BYSQUARE
    }

    /**
     * Adding a field here also requires adding it at the same position in both write and read of
     * QRTransferData$$Parcelable, or it will not survive parceling.
     */
    public QRCodeType type;
    /**
     * Plain int with default 0; it is the only field that is neither a string nor the enum, and it
     * is parceled last.
     */
    public int statusCode;
    /**
     * The amount stays a string as scanned, so no numeric parsing or rounding happens in this
     * class.
     */
    public String amount;
    public String accountIdentifierPrefix;
    public String paymentReference;
    public String usage;
    public String specificSymbol;
    public String accountIdentifier;
    public String message;
    public String constantSymbol;
    public String variableSymbol;
    public String bankIdentifier;
    public String receipient;
    public String currencyCode;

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

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getMessage() {
        return message;
    }

    public String getPaymentReference() {
        return paymentReference;
    }

    public String getReceipient() {
        return receipient;
    }

    public String getSpecificSymbol() {
        return specificSymbol;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public QRCodeType getType() {
        return type;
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

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPaymentReference(String paymentReference) {
        this.paymentReference = paymentReference;
    }

    public void setReceipient(String receipient) {
        this.receipient = receipient;
    }

    public void setSpecificSymbol(String specificSymbol) {
        this.specificSymbol = specificSymbol;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setType(QRCodeType type) {
        this.type = type;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public void setVariableSymbol(String variableSymbol) {
        this.variableSymbol = variableSymbol;
    }
}
