/*
 * Gives the outcome of a transaction as two strings: a link to its document and its transfer
 * state.
 */
package at.melnemex.mbanking.services.backend.model.responses;

public class GetTransactionResultResponse extends AbstractResponse {

    public String transactionDocumentUrl;
    /**
     * Kept as free text; no set of allowed states is enforced here, and it is null until set.
     */
    public String transferState;

    public String getTransactionDocumentUrl() {
        return transactionDocumentUrl;
    }

    public String getTransferState() {
        return transferState;
    }

    public void setTransactionDocumentUrl(final String transactionDocumentUrl) {
        this.transactionDocumentUrl = transactionDocumentUrl;
    }

    public void setTransferState(final String transferState) {
        this.transferState = transferState;
    }
}
