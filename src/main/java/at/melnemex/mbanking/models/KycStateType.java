/*
 * Pairs each KYC state code with the string resource id of its error message.
 */
package at.melnemex.mbanking.models;

import at.melnemex.mbanking.R;

public enum KycStateType {
	/**
	 * VALID carries resource id 0, which Android never assigns to a resource, so this state has no
	 * message to show.
	 */
	VALID("VALID", 0),
	INVALID("INVALID", R.string.error_ekyc_invalid),
	INVALID_WARNING("INVALID_WARNING", R.string.error_ekyc_invalid_warning),
	INVALID_EXPIRED("INVALID_EXPIRED", R.string.error_ekyc_invalid_expired);

	public final String code;
	public final int nameResourceId;

	KycStateType(final String code, final int nameResourceId) {
		this.code = code;
		this.nameResourceId = nameResourceId;
	}

	public final String getCode() {
		return code;
	}

	public final int getNameResourceId() {
		return nameResourceId;
	}
}
