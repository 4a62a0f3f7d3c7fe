/*
 * A single-field request body; the device id is set directly or through the setter, without any
 * check.
 */
package at.melnemex.mbanking.services.backend.model.requests;

/**
 * Names the device to delete.
 */
public class DeleteAuthorizationDeviceRequest {

	public String id;

	public String getId() {
		return this.id;
	}

	public void setId( final String id ) {
		this.id = id;
	}
}
