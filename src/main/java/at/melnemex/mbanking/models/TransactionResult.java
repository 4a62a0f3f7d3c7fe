/*
 * Extends AbstractTransactionResult with a transaction document URL and a TransferState, both
 * public fields that plain getters and setters read and write without checks.
 */
package at.melnemex.mbanking.models;

public class TransactionResult extends AbstractTransactionResult {

    public String transactionDocumentUrl;
    public TransferState transferState;

    public String getTransactionDocumentUrl() {
        return transactionDocumentUrl;
    }

    public TransferState getTransferState() {
        return transferState;
    }

    public void setTransactionDocumentUrl(String transactionDocumentUrl) {
        this.transactionDocumentUrl = transactionDocumentUrl;
    }

    public void setTransferState(TransferState transferState) {
        this.transferState = transferState;
    }
}
