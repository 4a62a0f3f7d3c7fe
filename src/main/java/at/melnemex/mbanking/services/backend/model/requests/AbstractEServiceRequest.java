/*
 * Holds the common fields of e-service requests: which account or card is meant, which
 * authentication method signs the request, its Signature, and a transaction reference. Subclasses
 * inherit both the public fields and the matching getters and setters. Because the fields are
 * public, callers can write them directly and skip the setters. No value is checked or defaulted,
 * so each of the six starts as null until set.
 */
package at.melnemex.mbanking.services.backend.model.requests;

import at.melnemex.mbanking.models.Signature;

public abstract class AbstractEServiceRequest {

	public String accountIdentifier, accountNr, authenticationMethodName, cardIndex, txReference;
	public Signature signature;

	public String getAccountIdentifier() {
		return accountIdentifier;
	}

	public String getAccountNr() {
		return accountNr;
	}

	public String getAuthenticationMethodName() {
		return authenticationMethodName;
	}

	public String getCardIndex() {
		return cardIndex;
	}

	public Signature getSignature() {
		return signature;
	}

	public String getTxReference() {
		return txReference;
	}

	public void setAccountIdentifier(final String accountIdentifier) {
		this.accountIdentifier = accountIdentifier;
	}

	public void setAccountNr(final String accountNr) {
		this.accountNr = accountNr;
	}

	public void setAuthenticationMethodName(final String authenticationMethodName) {
		this.authenticationMethodName = authenticationMethodName;
	}

	public void setCardIndex(final String cardIndex) {
		this.cardIndex = cardIndex;
	}

	public void setSignature(final Signature signature) {
		this.signature = signature;
	}

	public void setTxReference(final String txReference) {
		this.txReference = txReference;
	}
}
