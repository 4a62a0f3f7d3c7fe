/*
 * Identifies a message by its UUID string; the value is stored as given and is null until set.
 */
package at.melnemex.mbanking.services.backend.model.requests;

public class GetEBoxMessageConversationRequest {
	public String messageUuid;

	public String getMessageUuid() {
		return this.messageUuid;
	}

	public void setMessageUuid( final String messageUuid ) {
		this.messageUuid = messageUuid;
	}
}
