/*
 * Carries the name for a new authorization device, together with the authentication method name
 * and Signature that sign the request. It repeats those two fields of AbstractTransactionRequest
 * without extending it, and it has no transaction reference.
 */
package at.melnemex.mbanking.services.backend.model.requests;

import at.melnemex.mbanking.models.Signature;

public class CreateAuthorizationDeviceRequest {
	public String authenticationMethodName;
	public String name;
	public Signature signature;

	public String getAuthenticationMethodName() {
		return this.authenticationMethodName;
	}

	public String getName() {
		return this.name;
	}

	public Signature getSignature() {
		return this.signature;
	}

	public void setAuthenticationMethodName( final String authenticationMethodName ) {
		this.authenticationMethodName = authenticationMethodName;
	}

	public void setName( final String name ) {
		this.name = name;
	}

	public void setSignature( final Signature signature ) {
		this.signature = signature;
	}
}
