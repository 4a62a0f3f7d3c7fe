/*
 * Carries one order recipient, bound by Gson's SerializedName to the JSON key orderRecipient; it
 * is null until set.
 */
package at.melnemex.mbanking.services.backend.model.responses;

import at.melnemex.mbanking.services.backend.model.OrderRecipient;

import com.google.gson.annotations.SerializedName;

public class SaveOrderRecipientResponse extends AbstractResponse {
    @SerializedName("orderRecipient")
    public OrderRecipient orderRecipient;

    public OrderRecipient getOrderRecipient() {
        return orderRecipient;
    }

    public void setOrderRecipient(OrderRecipient orderRecipient) {
        this.orderRecipient = orderRecipient;
    }
}
