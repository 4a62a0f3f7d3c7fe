package at.melnemex.mbanking.services.backend.model.responses;

import at.melnemex.mbanking.services.backend.model.OrderRecipient;

import o7.b_2;

/**
 * Response after saving an order recipient.
 */
public class SaveOrderRecipientResponse extends AbstractResponse {
    /**
     * Binds the field to the key "orderRecipient", independent of the field name.
     */
    @b_2("orderRecipient")
    public OrderRecipient orderRecipient;

    public OrderRecipient getOrderRecipient() {
        return orderRecipient;
    }

    public void setOrderRecipient(OrderRecipient orderRecipient) {
        this.orderRecipient = orderRecipient;
    }
}
