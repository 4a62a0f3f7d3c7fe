/*
 * Base for e-service order replies, holding the order document URL and transaction reference
 * shared by its subclasses; both stay null until set.
 */
package at.melnemex.mbanking.models.eservice.sharedl;

public abstract class AbstractEServiceOrderResponse {
    public String orderDocumentUrl;
    public String txReference;

    public String getOrderDocumentUrl() {
        return orderDocumentUrl;
    }

    public String getTxReference() {
        return txReference;
    }

    public void setOrderDocumentUrl(String orderDocumentUrl) {
        this.orderDocumentUrl = orderDocumentUrl;
    }

    public void setTxReference(String txReference) {
        this.txReference = txReference;
    }
}
