/*
 * Enumerates two strong authentication types, LOGIN and UPGRADE, each with a code equal to its
 * name.
 */
package at.melnemex.mbanking.services.backend.model.requests;

import org.apache.commons.lang3.StringUtils;

public enum StrongAuthenticationType {
	LOGIN("LOGIN"),
	UPGRADE("UPGRADE");

	public final String code;

	StrongAuthenticationType( final String code ) {
		this.code = code;
	}

	/**
	 * Linear, case-sensitive lookup using the null-safe StringUtils.equals. "UPGRADE" yields
	 * UPGRADE, while "upgrade" or null yields null.
	 */
	public static StrongAuthenticationType getByCode( final String code ) {
		for ( final StrongAuthenticationType type : StrongAuthenticationType.values() ) {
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
