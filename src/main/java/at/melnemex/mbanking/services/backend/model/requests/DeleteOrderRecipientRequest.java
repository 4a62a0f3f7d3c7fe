package at.melnemex.mbanking.services.backend.model.requests;

/**
 * Names the saved recipient to delete by its uuid.
 */
public class DeleteOrderRecipientRequest {

	/**
	 * Kept as set; nothing here checks it for null or empty.
	 */
	public String uuid;

	public String getUuid() {
		return this.uuid;
	}

	public void setUuid( final String uuid ) {
		this.uuid = uuid;
	}
}
