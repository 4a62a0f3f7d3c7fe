/*
 * Carries a subset of transfer fields as a plain holder, filled all at once through the full
 * constructor or left empty by the no-argument one; its public fields and getters read the same
 * values.
 */
package at.rise.barcodescanner.parser;

public class SKTransferData {

    public int getStatusCode() {
        return statusCode;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getVariableSymbol() {
        return variableSymbol;
    }

    public int statusCode;
    public String amount;
    public String currencyCode;
    public String variableSymbol;
    public String specifcSymbol;
    public String paymentReference;
    public String usage;
    public String accountIdentifier;
    public String bankIdentifier;

    /**
     * Assigns each argument to the field of the same position without checks, so nulls pass
     * through unchanged.
     */
    public SKTransferData(int statusCode, String amount, String currencyCode, String variableSymbol, String specifcSymbol, String paymentReference, String usage, String accountIdentifier, String bankIdentifier) {
        this.statusCode = statusCode;
        this.amount = amount;
        this.currencyCode = currencyCode;
        this.variableSymbol = variableSymbol;
        this.specifcSymbol = specifcSymbol;
        this.paymentReference = paymentReference;
        this.usage = usage;
        this.accountIdentifier = accountIdentifier;
        this.bankIdentifier = bankIdentifier;
    }

    public String getAccountIdentifier() {
        return accountIdentifier;
    }

    public String getBankIdentifier() {
        return bankIdentifier;
    }

    public String getPaymentReference() {
        return paymentReference;
    }

    public String getSpecifcSymbol() {
        return specifcSymbol;
    }

    /**
     * Defaults every string to an empty string rather than null and statusCode to 0, so getters on
     * an unfilled instance return "" and callers need no null checks.
     */
    public SKTransferData() {
        this.statusCode = 0;
        this.amount = "";
        this.currencyCode = "";
        this.variableSymbol = "";
        this.specifcSymbol = "";
        this.paymentReference = "";
        this.usage = "";
        this.accountIdentifier = "";
        this.bankIdentifier = "";
    }

    public String getUsage() {
        return usage;
    }
}
