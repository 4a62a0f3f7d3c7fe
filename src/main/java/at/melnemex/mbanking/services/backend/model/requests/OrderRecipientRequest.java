package at.melnemex.mbanking.services.backend.model.requests;

/**
 * Queries the saved recipients; a null query string asks for all of them.
 */
public class OrderRecipientRequest {

	/**
	 * Left null, as it is by default, to ask for all saved recipients.
	 */
	public String queryString;

	public String getQueryString() {
		return this.queryString;
	}

	public void setQueryString( final String queryString ) {
		this.queryString = queryString;
	}
}
