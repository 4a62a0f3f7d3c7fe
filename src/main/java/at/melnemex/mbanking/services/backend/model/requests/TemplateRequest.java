package at.melnemex.mbanking.services.backend.model.requests;

/**
 * Asks for the transfer templates of one account.
 */
public class TemplateRequest {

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
