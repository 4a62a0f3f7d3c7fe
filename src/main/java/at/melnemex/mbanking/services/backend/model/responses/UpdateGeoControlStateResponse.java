/*
 * Response model that adds two strings to AbstractResponse: a document URL and a transaction
 * reference. The Gson @SerializedName keys fix the JSON names, so renaming a field keeps its key.
 */
package at.melnemex.mbanking.services.backend.model.responses;

import com.google.gson.annotations.SerializedName;

public class UpdateGeoControlStateResponse extends AbstractResponse {

    @SerializedName("orderDocumentUrl")
    public String orderDocumentUrl;

    @SerializedName("txReference")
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
