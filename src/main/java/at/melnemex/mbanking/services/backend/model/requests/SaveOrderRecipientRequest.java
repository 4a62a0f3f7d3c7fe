/*
 * Wraps one OrderRecipient under the JSON key orderRecipient; the Gson annotation keeps that key
 * even if the field is renamed.
 */
package at.melnemex.mbanking.services.backend.model.requests;

import at.melnemex.mbanking.services.backend.model.OrderRecipient;

import com.google.gson.annotations.SerializedName;

public class SaveOrderRecipientRequest {

	@SerializedName("orderRecipient")
	public OrderRecipient orderRecipient;


	public OrderRecipient getOrderRecipient() {
		return orderRecipient;
	}


	public void setOrderRecipient( final OrderRecipient orderRecipient ) {
		this.orderRecipient = orderRecipient;
	}
}
