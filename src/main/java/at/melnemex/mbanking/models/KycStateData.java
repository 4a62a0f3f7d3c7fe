/*
 * Holds a KYC state type and whether transactions are blocked.
 */
package at.melnemex.mbanking.models;

public class KycStateData {

	public KycStateType kycStateType;
	public boolean transactionBlocked;

	/**
	 * Starts in the VALID state with transactions not blocked.
	 */
	public KycStateData() {

		super();

		this.transactionBlocked = false;
		this.kycStateType = KycStateType.VALID;
	}

	public KycStateType getKycStateType() {
		return kycStateType;
	}

	public boolean isTransactionBlocked() {
		return transactionBlocked;
	}

	public void setKycStateType(final KycStateType kycStateType) {
		this.kycStateType = kycStateType;
	}

	public void setTransactionBlocked(final boolean transactionBlocked) {
		this.transactionBlocked = transactionBlocked;
	}
}
