/*
 * Extends AbstractTransactionRequest, adding an account identifier and a card request token to the
 * inherited authentication method name, Signature and transaction reference.
 */
package at.melnemex.mbanking.services.backend.model.requests;

public class SendPrivatraOnboardingRequest extends AbstractTransactionRequest {

	/**
	 * Declared here because AbstractTransactionRequest has no account identifier. It is unrelated
	 * to the same-named field in AbstractEServiceRequest.
	 */
	public String accountIdentifier;
	/**
	 * Token for the Privatra card request, null until set.
	 */
	public String privatraCardRequestToken;

	public String getAccountIdentifier() {
		return this.accountIdentifier;
	}

	public String getPrivatraCardRequestToken() {
		return this.privatraCardRequestToken;
	}

	public void setAccountIdentifier( final String accountIdentifier ) {
		this.accountIdentifier = accountIdentifier;
	}

	public void setPrivatraCardRequestToken( final String privatraCardRequestToken ) {
		this.privatraCardRequestToken = privatraCardRequestToken;
	}

}
