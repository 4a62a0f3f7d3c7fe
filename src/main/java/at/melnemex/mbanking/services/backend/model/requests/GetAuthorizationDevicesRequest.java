/*
 * Holds one boolean, signableOnly, which is false when never set.
 */
package at.melnemex.mbanking.services.backend.model.requests;

public class GetAuthorizationDevicesRequest {

	public boolean signableOnly;

	public boolean isSignableOnly() {
		return this.signableOnly;
	}

	public void setSignableOnly( final boolean signableOnly ) {
		this.signableOnly = signableOnly;
	}
}
