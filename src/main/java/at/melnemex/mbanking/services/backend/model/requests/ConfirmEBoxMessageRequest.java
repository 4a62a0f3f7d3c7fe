/*
 * Names a message by its UUID string and the kind of confirmation to record.
 */
package at.melnemex.mbanking.services.backend.model.requests;

public class ConfirmEBoxMessageRequest {
	/**
	 * Free-form string: EBoxConfirmationType.getByCode maps READ or ACCEPTED back to the enum and
	 * returns null for anything else.
	 */
	public String confirmationType;
	public String messageUuid;

	public String getConfirmationType() {
		return this.confirmationType;
	}

	public String getMessageUuid() {
		return this.messageUuid;
	}

	public void setConfirmationType( final String confirmationType ) {
		this.confirmationType = confirmationType;
	}

	public void setMessageUuid( final String messageUuid ) {
		this.messageUuid = messageUuid;
	}
}
