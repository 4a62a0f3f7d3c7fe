package at.melnemex.mbanking.services.backend.model.requests;

/**
 * Asks for the securities of one depot account.
 */
public class GetSecuritiesRequest {

	/**
	 * Kept as set; no format or null check is made here.
	 */
	public String accountNumber;

	public String getAccountNumber() {
		return this.accountNumber;
	}

	public void setAccountNumber( final String accountNumber ) {
		this.accountNumber = accountNumber;
	}
}
