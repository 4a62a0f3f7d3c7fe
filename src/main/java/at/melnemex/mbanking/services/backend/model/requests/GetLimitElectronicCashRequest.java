/*
 * Names an account number and a card index as two unvalidated strings, both null until set. It has
 * the same shape as EServiceOrderStateRequest but is an unrelated type.
 */
package at.melnemex.mbanking.services.backend.model.requests;

public class GetLimitElectronicCashRequest {

	public String accountNumber;
	public String cardIndex;

	public String getAccountNumber() {
		return this.accountNumber;
	}

	public String getCardIndex() {
		return this.cardIndex;
	}

	public void setAccountNumber( final String accountNumber ) {
		this.accountNumber = accountNumber;
	}

	public void setCardIndex( final String cardIndex ) {
		this.cardIndex = cardIndex;
	}
}
