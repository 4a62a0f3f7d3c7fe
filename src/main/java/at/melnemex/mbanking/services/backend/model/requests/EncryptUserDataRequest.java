package at.melnemex.mbanking.services.backend.model.requests;

/**
 * Carries the user and, in the password slot, the rooting indicator to be encrypted.
 */
public class EncryptUserDataRequest {

	/**
	 * Per the class comment, this slot carries the rooting indicator rather than a password. The
	 * field name stays as it is.
	 */
	public String password;

	public String user;

	public String getPassword() {
		return this.password;
	}

	public String getUser() {
		return this.user;
	}

	public void setPassword( final String password ) {
		this.password = password;
	}

	public void setUser( final String user ) {
		this.user = user;
	}
}
