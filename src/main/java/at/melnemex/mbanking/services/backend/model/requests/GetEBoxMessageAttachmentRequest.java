/*
 * Identifies one attachment by its UUID string, which is stored unchecked and is null until set.
 */
package at.melnemex.mbanking.services.backend.model.requests;

public class GetEBoxMessageAttachmentRequest {

	public String attachmentUuid;

	public String getAttachmentUuid() {
		return this.attachmentUuid;
	}

	public void setAttachmentUuid( final String attachmentUuid ) {
		this.attachmentUuid = attachmentUuid;
	}

}
