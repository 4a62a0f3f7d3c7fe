/*
 * Pairs an account number with a bank identifier as two plain strings. Neither is validated or
 * normalised here, so both pass through exactly as set, null included.
 */
package at.melnemex.mbanking.services.backend.model.requests;

public class CheckBankIdentifierRequest {
	public String accountNumber;
	public String bankIdentifier;

	public String getAccountNumber() {
		return this.accountNumber;
	}

	public String getBankIdentifier() {
		return this.bankIdentifier;
	}

	public void setAccountNumber( final String accountNumber ) {
		this.accountNumber = accountNumber;
	}

	public void setBankIdentifier( final String bankIdentifier ) {
		this.bankIdentifier = bankIdentifier;
	}
}
