/*
 * Order reply that adds a pre-contract reference string to the inherited document URL and
 * transaction reference; it stays null until set.
 */
package at.melnemex.mbanking.models.eservice.sharedl;

public class LimitOrderResponse extends AbstractEServiceOrderResponse {
    public String preContractReference;

    public String getPreContractReference() {
        return preContractReference;
    }

    public void setPreContractReference(String preContractReference) {
        this.preContractReference = preContractReference;
    }
}
