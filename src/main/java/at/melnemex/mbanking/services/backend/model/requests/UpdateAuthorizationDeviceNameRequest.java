/*
 * A request body for renaming an authorization device: id picks the device and name is its new
 * label; neither field is checked.
 */
package at.melnemex.mbanking.services.backend.model.requests;

/**
 * Names the device and its new name.
 */
public class UpdateAuthorizationDeviceNameRequest {

	public String id;

	public String name;

	public String getId() {
		return this.id;
	}

	public String getName() {
		return this.name;
	}

	public void setId( final String id ) {
		this.id = id;
	}

	public void setName( final String name ) {
		this.name = name;
	}
}
