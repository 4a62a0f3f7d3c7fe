/*
 * Holds one parsed Czech payment as public mutable strings plus an integer status code, with a
 * getter for each field. Fields and getters read the same values, so any later change through a
 * field shows up in its getter.
 */
package at.rise.barcodescanner.parser;

public class CZTransferData {
    /**
     * Integer status, kept apart from the string fields so callers can check it before reading
     * them.
     */
    public int statusCode;
    public String amount;
    public String currencyCode;
    public String paymentReference;
    public String usage;
    public String accountIdentifier;
    public String bankIdentifier;
    public String receipient;
    public String variableSymbol;
    public String specificSymbol;
    public String constantSymbol;
    /**
     * The part of the account number in front of the main account, such as the six characters at
     * positions 8 to 13 that QRCZParser.splitIban extracts.
     */
    public String accountIdentifierPrefix;

    /**
     * Takes accountIdentifierPrefix sixth and accountIdentifier seventh, unlike the field order.
     * Both are strings, so passing them the other way round still compiles.
     */
    public CZTransferData(int statusCode, String amount, String currencyCode, String paymentReference, String usage, String accountIdentifierPrefix, String accountIdentifier, String bankIdentifier, String receipient, String variableSymbol, String specificSymbol, String constantSymbol) {
        this.statusCode = statusCode;
        this.amount = amount;
        this.currencyCode = currencyCode;
        this.paymentReference = paymentReference;
        this.usage = usage;
        this.accountIdentifier = accountIdentifier;
        this.bankIdentifier = bankIdentifier;
        this.receipient = receipient;
        this.variableSymbol = variableSymbol;
        this.specificSymbol = specificSymbol;
        this.constantSymbol = constantSymbol;
        this.accountIdentifierPrefix = accountIdentifierPrefix;
    }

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

    public String getUsage() {
        return usage;
    }

    public String getVariableSymbol() {
        return variableSymbol;
    }


}
