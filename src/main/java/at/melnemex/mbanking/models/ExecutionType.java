/*
 * Lists the execution modes STANDARD and INSTANT, each with a text code equal to its name.
 */
package at.melnemex.mbanking.models;

import org.apache.commons.lang3.StringUtils;

public enum ExecutionType {

	STANDARD("STANDARD"),
	INSTANT("INSTANT");

	public final String code;

	ExecutionType(final String code) {
		this.code = code;
	}

	/**
	 * Linear search by code; StringUtils.equals is null-safe, so an unknown or null code returns
	 * null rather than throwing.
	 */
	public static ExecutionType getByCode(final String code) {
		ExecutionType result = null;
		for ( ExecutionType execType : values() ) {
			if ( StringUtils.equals(execType.code, code) ) {
				result = execType;
				break;
			}
		}
		return result;
	}

	public String getCode() {
		return code;
	}

}
