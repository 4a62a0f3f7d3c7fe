/*
 * Wraps the list of order recipients, with Gson's SerializedName pinning its JSON key to
 * orderRecipients.
 */
package at.melnemex.mbanking.services.backend.model.responses;

import at.melnemex.mbanking.services.backend.model.OrderRecipient;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class OrderRecipientResponse extends AbstractResponse {
    /**
     * Explicitly null rather than an empty list, so readers must handle a missing list.
     */
    @SerializedName("orderRecipients")
    public List<OrderRecipient> orderRecipients = null;

    public List<OrderRecipient> getOrderRecipients() {
        return this.orderRecipients;
    }

    public void setOrderRecipients(List<OrderRecipient> orderRecipients) {
        this.orderRecipients = orderRecipients;
    }
}
