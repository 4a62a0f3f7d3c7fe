/*
 * Enumerates the two confirmation kinds, each tied to a string code equal to its name.
 */
package at.melnemex.mbanking.services.backend.model.requests;

import org.apache.commons.lang3.StringUtils;

public enum EBoxConfirmationType {
	READ("READ"),
	ACCEPTED("ACCEPTED");

	public final String code;

	EBoxConfirmationType( final String code ) {
		this.code = code;
	}

	/**
	 * Scans values() in declaration order with the null-safe, case-sensitive StringUtils.equals.
	 * "ACCEPTED" returns ACCEPTED, while "accepted", unknown codes and null all return null.
	 */
	public static EBoxConfirmationType getByCode( final String code ) {
		for ( final EBoxConfirmationType type : EBoxConfirmationType.values() ) {
			if ( StringUtils.equals(type.getCode(), code ) ) {
				return type;
			}
		}
		return null;
	}

	public String getCode() {
		return this.code;
	}

}
