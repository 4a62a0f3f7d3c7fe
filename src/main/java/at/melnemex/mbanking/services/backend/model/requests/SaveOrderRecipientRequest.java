package at.melnemex.mbanking.services.backend.model.requests;

import at.melnemex.mbanking.services.backend.model.OrderRecipient;

import o7.b_2;

/**
 * Wraps one recipient under the key orderRecipient.
 */
public class SaveOrderRecipientRequest {

	@b_2("orderRecipient")
	public OrderRecipient orderRecipient;


	public OrderRecipient getOrderRecipient() {
		return orderRecipient;
	}


	public void setOrderRecipient( final OrderRecipient orderRecipient ) {
		this.orderRecipient = orderRecipient;
	}
}
