/*
 * Wraps a single IBAN string, stored unchanged and null until set.
 */
package at.melnemex.mbanking.services.backend.model.requests;

public class CheckIbanRequest {

	public String iban;

	public String getIban() {
		return this.iban;
	}

	public void setIban( final String iban ) {
		this.iban = iban;
	}
}
