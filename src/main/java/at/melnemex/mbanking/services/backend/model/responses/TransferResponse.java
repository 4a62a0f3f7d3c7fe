/*
 * Describes a transfer: account currency, identifiers given as IBAN and BIC, the amount in account
 * currency, a document link and a transaction reference, all as strings. It also overrides
 * setResult only to pass the Result straight on to AbstractResponse.
 */
package at.melnemex.mbanking.services.backend.model.responses;

import at.melnemex.mbanking.services.backend.model.Result;

public class TransferResponse extends AbstractResponse {

    public String accountCurrency;
    /**
     * accountIdentifierAsIban and secondaryIdAsIban are both plain strings; no IBAN format check
     * happens in this class.
     */
    public String accountIdentifierAsIban;
    public String bankIdentifierAsBic;
    public String secondaryIdAsIban;
    /**
     * Kept as text, so it must be read together with accountCurrency to know what the amount
     * means.
     */
    public String transferAmountInAccountCurrency;
    public String transferStateDocUrl;
    /**
     * Reference of the transaction as text, null until set.
     */
    public String txReference;

    public String getAccountCurrency() {
        return accountCurrency;
    }

    public String getAccountIdentifierAsIban() {
        return accountIdentifierAsIban;
    }

    public String getBankIdentifierAsBic() {
        return bankIdentifierAsBic;
    }

    public String getSecondaryIdAsIban() {
        return secondaryIdAsIban;
    }

    public String getTransferAmountInAccountCurrency() {
        return transferAmountInAccountCurrency;
    }

    public String getTransferStateDocUrl() {
        return transferStateDocUrl;
    }

    public String getTxReference() {
        return txReference;
    }

    public void setAccountCurrency(final String accountCurrency) {
        this.accountCurrency = accountCurrency;
    }

    public void setAccountIdentifierAsIban(final String accountIdentifierAsIban) {
        this.accountIdentifierAsIban = accountIdentifierAsIban;
    }

    public void setBankIdentifierAsBic(final String bankIdentifierAsBic) {
        this.bankIdentifierAsBic = bankIdentifierAsBic;
    }

    /**
     * Adds no behaviour of its own; calling it has exactly the effect of the inherited setResult.
     */
    @Override
    public void setResult(final Result result) {
        super.setResult(result);
    }

    public void setSecondaryIdAsIban(final String secondaryIdAsIban) {
        this.secondaryIdAsIban = secondaryIdAsIban;
    }

    public void setTransferAmountInAccountCurrency(final String transferAmountInAccountCurrency) {
        this.transferAmountInAccountCurrency = transferAmountInAccountCurrency;
    }

    public void setTransferStateDocUrl(final String transferStateDocUrl) {
        this.transferStateDocUrl = transferStateDocUrl;
    }

    public void setTxReference(final String txReference) {
        this.txReference = txReference;
    }
}
