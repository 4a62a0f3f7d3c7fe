package at.melnemex.mbanking.services.backend.model.responses;

import at.melnemex.mbanking.services.backend.model.OrderRecipient;

import java.util.List;

import o7.b_2;

/**
 * Response listing order recipients.
 */
public class OrderRecipientResponse extends AbstractResponse {
    /**
     * Binds the field to the key "orderRecipients"; renaming the field leaves that key unchanged.
     */
    @b_2("orderRecipients")
    public List<OrderRecipient> orderRecipients = null;

    public List<OrderRecipient> getOrderRecipients() {
        return this.orderRecipients;
    }

    public void setOrderRecipients(List<OrderRecipient> orderRecipients) {
        this.orderRecipients = orderRecipients;
    }
}
