/*
 * Identifies one message to delete by its UUID string, which is null until set.
 */
package at.melnemex.mbanking.services.backend.model.requests;

public class DeleteEBoxMessageRequest {

	public String messageUuid;

	public String getMessageUuid() {
		return this.messageUuid;
	}

	public void setMessageUuid( final String messageUuid ) {
		this.messageUuid = messageUuid;
	}

}
