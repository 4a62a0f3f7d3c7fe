/*
 * Base for signed requests, carrying the authentication method name, the Signature and a
 * transaction reference. The fields are public and unvalidated, so subclasses and callers may set
 * them directly, and each stays null until set.
 */
package at.melnemex.mbanking.services.backend.model.requests;

import at.melnemex.mbanking.models.Signature;

public abstract class AbstractTransactionRequest {

	public String authenticationMethodName;
	public Signature signature;
	public String txReference;

	public String getAuthenticationMethodName() {
		return authenticationMethodName;
	}

	public Signature getSignature() {
		return signature;
	}

	public String getTxReference() {
		return txReference;
	}

	public void setAuthenticationMethodName(final String authenticationMethodName) {
		this.authenticationMethodName = authenticationMethodName;
	}

	public void setSignature(final Signature signature) {
		this.signature = signature;
	}

	public void setTxReference(final String txReference) {
		this.txReference = txReference;
	}

}
