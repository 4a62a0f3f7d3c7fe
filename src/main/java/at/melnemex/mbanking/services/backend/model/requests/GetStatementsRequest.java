/*
 * Collects the filters for a statement query: account number, amount bounds given as strings, a
 * booking date range, free text, paging by start row and row limit, and a context id. Only
 * contextId has a default; every other field is null until set.
 */
package at.melnemex.mbanking.services.backend.model.requests;

public class GetStatementsRequest {

	public String	accountNumber;
	public String	amountMax;
	public String	amountMin;
	/**
	 * These two boxed Long fields are read and written through primitive long accessors. The
	 * setters box the value and the getters unbox it, so getBookingDateFrom or getBookingDateTo
	 * throws NullPointerException if its field was never set.
	 */
	public Long		bookingDateFrom;
	public Long		bookingDateTo;
	/**
	 * Defaults to 1, the only field here given an initial value.
	 */
	public int		contextId	= 1;
	public String	fromRowId;
	/**
	 * Boxed Integer, returned without unboxing, so an unset row limit stays null.
	 */
	public Integer	maxRows;
	public String	text;

	public String getAccountNumber() {
		return this.accountNumber;
	}

	public String getAmountMax() {
		return this.amountMax;
	}

	public String getAmountMin() {
		return this.amountMin;
	}

	public long getBookingDateFrom() {
		return this.bookingDateFrom;
	}

	public long getBookingDateTo() {
		return this.bookingDateTo;
	}

	public int getContextId() {
		return this.contextId;
	}

	public String getFromRowId() {
		return this.fromRowId;
	}

	public Integer getMaxRows() {
		return this.maxRows;
	}

	public String getText() {
		return this.text;
	}

	public void setAccountNumber( final String accountNumber ) {
		this.accountNumber = accountNumber;
	}

	public void setAmountMax( final String amountMax ) {
		this.amountMax = amountMax;
	}

	public void setAmountMin( final String amountMin ) {
		this.amountMin = amountMin;
	}

	public void setBookingDateFrom( final long bookingDateFrom ) {
		this.bookingDateFrom = bookingDateFrom;
	}

	public void setBookingDateTo( final long bookingDateTo ) {
		this.bookingDateTo = bookingDateTo;
	}

	public void setContextId( final int contextId ) {
		this.contextId = contextId;
	}

	public void setFromRowId( final String fromRowId ) {
		this.fromRowId = fromRowId;
	}

	public void setMaxRows( final Integer maxRows ) {
		this.maxRows = maxRows;
	}

	public void setText( final String text ) {
		this.text = text;
	}

}
