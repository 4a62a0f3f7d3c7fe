/*
 * Adds a single transaction reference string, null until set, to the fields inherited from
 * AbstractResponse.
 */
package at.melnemex.mbanking.services.backend.model.responses;

public class AbstractTransactionResponse extends AbstractResponse {

    public String txReference;

    public String getTxReference() {
        return txReference;
    }

    public void setTxReference(String txReference) {
        this.txReference = txReference;
    }
}
