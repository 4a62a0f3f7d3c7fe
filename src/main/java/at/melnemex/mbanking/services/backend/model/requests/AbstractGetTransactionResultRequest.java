package at.melnemex.mbanking.services.backend.model.requests;

/**
 * Base of the requests that ask for the result of a signed transaction by its id and type.
 */
public abstract class AbstractGetTransactionResultRequest {

	/**
	 * The id names the transaction and the type selects the kind of result asked for. Both are
	 * kept as set, with no checks.
	 */
	public String transactionId;

	public String transactionType;

	public String getTransactionId() {
		return this.transactionId;
	}

	public String getTransactionType() {
		return this.transactionType;
	}

	public void setTransactionId( final String transactionId ) {
		this.transactionId = transactionId;
	}

	public void setTransactionType( final String transactionType ) {
		this.transactionType = transactionType;
	}
}
