/*
 * Response model that adds three plain strings to AbstractResponse: an order-document URL, a
 * pre-contract reference and a transaction reference. Each is a public field with a matching
 * getter and setter, and each stays null until assigned.
 */
package at.melnemex.mbanking.services.backend.model.responses;

public class UpdateLimitElectronicCashResponse extends AbstractResponse {

    public String orderDocumentUrl;
    public String preContractReference;
    public String txReference;

    public String getOrderDocumentUrl() {
        return orderDocumentUrl;
    }

    public String getPreContractReference() {
        return preContractReference;
    }

    public String getTxReference() {
        return txReference;
    }

    public void setOrderDocumentUrl(String orderDocumentUrl) {
        this.orderDocumentUrl = orderDocumentUrl;
    }

    public void setPreContractReference(String preContractReference) {
        this.preContractReference = preContractReference;
    }

    public void setTxReference(String txReference) {
        this.txReference = txReference;
    }
}
