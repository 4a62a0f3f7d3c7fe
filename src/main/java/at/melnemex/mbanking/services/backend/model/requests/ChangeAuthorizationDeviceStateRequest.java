package at.melnemex.mbanking.services.backend.model.requests;

/**
 * Names the device and the state (the enum name) it is to be put in.
 */
public class ChangeAuthorizationDeviceStateRequest {

	public String id;

	/**
	 * Holds an enum constant's name as a string, so renaming that constant changes the value put
	 * here.
	 */
	public String state;

	public String getId() {
		return this.id;
	}

	public String getState() {
		return this.state;
	}

	public void setId( final String id ) {
		this.id = id;
	}

	public void setState( final String state ) {
		this.state = state;
	}
}
