/*
 * Carries a signed strong authentication step: the authentication method name, the Signature, a
 * transaction reference and the type of strong authentication. It holds the same three fields as
 * AbstractTransactionRequest but does not extend it, so code typed against that base cannot accept
 * it.
 */
package at.melnemex.mbanking.services.backend.model.requests;

import at.melnemex.mbanking.models.Signature;

public class StrongAuthenticationRequest {
	public String authenticationMethodName;
	public Signature signature;
	/**
	 * Stored as a raw string. StrongAuthenticationType.getByCode turns LOGIN or UPGRADE into the
	 * enum and returns null for anything else, lowercase codes included.
	 */
	public String strongAuthenticationType;
	public String txReference;

	public String getAuthenticationMethodName() {
		return this.authenticationMethodName;
	}

	public Signature getSignature() {
		return this.signature;
	}

	public String getStrongAuthenticationType() {
		return this.strongAuthenticationType;
	}

	public String getTxReference() {
		return this.txReference;
	}

	public void setAuthenticationMethodName( final String authenticationMethodName ) {
		this.authenticationMethodName = authenticationMethodName;
	}

	public void setSignature( final Signature signature ) {
		this.signature = signature;
	}

	public void setStrongAuthenticationType( final String strongAuthenticationType ) {
		this.strongAuthenticationType = strongAuthenticationType;
	}

	public void setTxReference( final String txReference ) {
		this.txReference = txReference;
	}

}
