package com.dynatrace.apm.uem.mobile.android;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Holds a single filter for substituting the UrlName configuration with either
 * server name, file name, server name plus file name, or none.
 */
public class WebReqUrlFilter {

	/**
	 * The types associated with each web request description filter setting.
	 */
	public enum FilterType {
		ALL(0),
		SERVER(1),
		FILE(2),
		SERVER_PLUS_FILE(3),
		NONE(4),
		UNKNOWN(-1);

		public int type;

		/**
		 * Construct with the ordinal.
		 */
		private FilterType(int type) {
			this.type = type;
		}

		/**
		 * Gets the desired filter type based on the passed String. Note that UNKNOWN
		 * is returned if the String does not match one of the known types.
		 */
		public static FilterType parseFilterType(String type) {
			// A null type and any unlisted spelling both give UNKNOWN; matching ignores case, so
			// "Server+File" gives SERVER_PLUS_FILE.
			String lowerType = type != null ? type.toLowerCase(Locale.US) : null;
			if (lowerType != null) {
				if (lowerType.equals("all")) {
					return ALL;
				} else if (lowerType.equals("server")) {
					return SERVER;
				} else if (lowerType.equals("file")) {
					return FILE;
				} else if (lowerType.equals("server+file")) {
					return SERVER_PLUS_FILE;
				} else if (lowerType.equals("none")) {
					return NONE;
				} else
					return UNKNOWN;
			} else
				return UNKNOWN;
		}

		/**
		 * Get the ordinal value.
		 */
		public int getTypeAsInt() {
			return type;
		}
	}

	public FilterType urlFilterType;
	public Pattern urlNamePattern;
	public String urlNameExpr;

	/**
	 * Creates a new URL filter with the specified name expression and filter type. Will throw
	 * if either parameter is null or improperly set.
	 */
	public WebReqUrlFilter(String urlNameExpr, FilterType urlFilterType) {
		// UNKNOWN is refused here, so a filter whose type string failed to parse is never built.
		if (urlNameExpr == null || urlNameExpr.length() == 0 || urlFilterType == null || urlFilterType == FilterType.UNKNOWN) {
			throw new IllegalArgumentException(String.format("Invalid filter expression ('%s') and/or type ('%s')", urlNameExpr, urlFilterType));
		}

		this.urlNameExpr = urlNameExpr;
		this.urlFilterType = urlFilterType;
		// Until setPattern runs, "^$" matches only an empty reqDesc, so a filter whose expression
		// failed to compile stays almost inert.
		this.urlNamePattern = Pattern.compile("^$");
	}


  /**
   * Returns the desired filter type.
   */
	public FilterType getFilterType() {
		return this.urlFilterType;
	}

	/**
	 * Gets the pattern to use when comparing the reqDesc.
	 */
	public Pattern getPattern() {
		// The lock is taken on the current pattern object, which setPattern replaces, so the two
		// methods do not always hold the same monitor.
		synchronized(this.urlNamePattern) {
			return this.urlNamePattern;
		}

	}

	/**
	 * Gets the expression used to generate the pattern.
	 */
	public String geturlNameExpr() {
		return this.urlNameExpr;
	}

	/**
	 * Sets the pattern to use.
	 */
	public void setPattern(Pattern p) {
		// A null pattern is ignored and the previous one kept.
		if (p == null)
			return;

		synchronized(this.urlNamePattern) {
			this.urlNamePattern = p;
		}
	}
}
