/*
 * Filters messages by an optional from/to range, a query string and an e-box UUID; every field is
 * nullable.
 */
package at.melnemex.mbanking.services.backend.model.requests;

public class GetEBoxMessagesRequest {

	/**
	 * Boxed Long, as is to, so an absent bound stays null rather than 0.
	 */
	public Long from;
	public String queryString;
	public Long to;
	public String eBoxUuid;

	public Long getFrom() {
		return this.from;
	}

	public String getQueryString() {
		return this.queryString;
	}

	public Long getTo() {
		return this.to;
	}

	/**
	 * The lowercase e after get and set gives the bean property name eBoxUuid, matching the field.
	 */
	public String geteBoxUuid() {
		return this.eBoxUuid;
	}

	public void setFrom( final Long from ) {
		this.from = from;
	}

	public void setQueryString( final String queryString ) {
		this.queryString = queryString;
	}

	public void setTo( final Long to ) {
		this.to = to;
	}

	public void seteBoxUuid( final String eBoxUuid ) {
		this.eBoxUuid = eBoxUuid;
	}

}
