package com.dynatrace.apm.uem.mobile.android;

import app.util.StringHelper;

import com.dynatrace.apm.uem.mobile.android.WebReqUrlFilter.FilterType;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class WebReqUrlFilterManager implements Runnable {

	public static final String LOGTAG = StringHelper.appendSimpleName(new StringBuilder(), Global.LOG_PREFIX,
			WebReqUrlFilterManager.class);
	public static final String PROP_URL_FILTER_PREFIX = "DTXUrlFilter.";
	public static final String PROP_URL_FILTER_URL_NAME_SUFFIX = "UrlName";
	public static final String PROP_URL_FILTER_TYPE_SUFFIX = "Filter";

	public static WebReqUrlFilterManager instance = null;
	public List<WebReqUrlFilter> filterList = new ArrayList<WebReqUrlFilter>();


	/**
	 * Gets the filter manager. Will return a valid instance after a call to
	 * {@link #start(Properties)} has been made with properties containing a filter expression.
	 */
	public static WebReqUrlFilterManager getInstance() {
		return WebReqUrlFilterManager.instance;
	}

	/**
	 * Starts the filter configured from the passed properties provided the
	 * first filter expression is not null or empty. After this method is called,
	 * getInstance will return an instance of this class.
	 */
	public static void start(Properties props) {
		if (props == null)
			return;

		// Only index 0 decides whether the manager exists; without "DTXUrlFilter.0.UrlName"
		// getInstance stays null.
		String firstFilterExpr = props.getProperty(PROP_URL_FILTER_PREFIX + "0." + PROP_URL_FILTER_URL_NAME_SUFFIX);

		if (firstFilterExpr != null && firstFilterExpr.length() > 0) {
			if (Global.DEBUG)
				Utility.zlogD(LOGTAG, String.format("First filter expression is '%s', initializing", firstFilterExpr));
			WebReqUrlFilterManager.instance = new WebReqUrlFilterManager();
			WebReqUrlFilterManager.instance.props = props;
			// Runs synchronously on the caller's thread, not on a new thread.
			WebReqUrlFilterManager.instance.run();
		}
	}

	public volatile Properties props = null;

	/**
	 * Gets the file part of the passed url, or an empty string if there is
	 * no filename.
	 */
	public String getFilePart(URL url) {
		String filePart = Utility.trimWebRequest(url.getFile());
		// For "/a/b/page.jsp" this yields "page.jsp"; a value without "/" is returned whole.
		if (filePart != null && filePart.contains("/"))
			filePart = filePart.substring(filePart.lastIndexOf("/") + 1);
		else if (filePart == null)
			filePart = "";

		return filePart;
	}

	/**
	 * Gets the size of the filter collection, that is, the number of defined
	 * filter expressions.
	 */
	public int getFilterCount() {
		return this.filterList.size();
	}

	/**
	 * Gets the filtered reqDesc as specified by the first matching filter rule.
	 * Returns the reqDesc originally passed if no filter rules apply, or if an
	 * error occurs.
	 */
	public String getFilteredReqDesc(String reqDesc, URL url) {
		if (this.filterList.size() > 0) {
			try {
				if (Global.DEBUG)
					Utility.zlogD(LOGTAG, String.format("Looking for matching filter using '%s'", reqDesc));
				Matcher m = null;
				boolean found = false;
				WebReqUrlFilter f = null;
				// The first matching filter wins, so list order, which is property index order,
				// sets priority.
				for (int i = 0; i < this.filterList.size(); i++) {
					f = this.filterList.get(i);
					m = f.getPattern().matcher(reqDesc);
					// find() matches anywhere in reqDesc; anchor the expression to force a full
					// match.
					if (m.find()) {
						if (Global.DEBUG)
							Utility.zlogD(LOGTAG, String.format("Matched reqDesc '%s' against filter expression '%s'", reqDesc, f.geturlNameExpr()));
						found = true;
						break;
					}
				}

				if (found) {
					// ALL keeps reqDesc unchanged.
					if (f.getFilterType() != FilterType.ALL) {
						if (f.getFilterType() == FilterType.SERVER) {
							reqDesc = url.getHost();
						} else if (f.getFilterType() == FilterType.FILE) {
							reqDesc = getFilePart(url);
						} else if (f.getFilterType() == FilterType.SERVER_PLUS_FILE) {
							reqDesc = url.getHost() + "/" + getFilePart(url);
						} else if (f.getFilterType() == FilterType.NONE) {
							// NONE makes the caller receive null instead of a description.
							reqDesc = null;
						}
					}
				}
				if (Global.DEBUG) {
					if (m == null)
						Utility.zlogD(LOGTAG, "Matcher is null. Filter count is " + this.filterList.size());
					else if (!found)
						Utility.zlogD(LOGTAG, "No matching filter found. Filter count is " + this.filterList.size());
					else
						Utility.zlogD(LOGTAG, String.format("Returning '%s' based on filter type %s", reqDesc, f.getFilterType()));
				}

			} catch (Exception pe) {
				// On any failure, such as a null reqDesc or url, reqDesc is returned as it stood
				// when the error occurred.
				Utility.zlogE(
						LOGTAG,
						StringHelper.listToStringBuilder("Error when checking for pattern match: ").append(pe.toString()).toString(),
						pe);
			}
		}
		return reqDesc;
	}

	/**
	 * Reads the filter expressions and types from the properties, then compiles
	 * and sets the pattern of each filter.
	 */
	@Override
	public void run() {

		String exprToUse = "";
		FilterType filterType = FilterType.UNKNOWN;
		int filterNum = 0;

		// Indices are read in sequence from 0 until the first missing or empty UrlName, so a gap
		// in numbering hides all later filters.
		do {
			String prop = PROP_URL_FILTER_PREFIX + filterNum + "." + PROP_URL_FILTER_URL_NAME_SUFFIX;

			if (Global.DEBUG)
				Utility.zlogD(LOGTAG, String.format("Getting property '%s'", prop));

			exprToUse = this.props.getProperty(prop);

			if (exprToUse != null && exprToUse.length() > 0) {
				if (Global.DEBUG)
					Utility.zlogD(LOGTAG, String.format("Filter expression %d is '%s'", filterNum, exprToUse));
				String filterTypeStr = this.props.getProperty(PROP_URL_FILTER_PREFIX + filterNum + "." + PROP_URL_FILTER_TYPE_SUFFIX);
				filterType = FilterType.parseFilterType(filterTypeStr);
				if (Global.DEBUG)
					Utility.zlogD(LOGTAG, "Filter type is " + filterType);
				try {
					// A filter with an unknown type is logged and skipped, but the index still
					// advances so later filters are read.
					this.filterList.add(new WebReqUrlFilter(exprToUse, filterType));
				} catch (Exception ex) {
					Utility.zlogE(LOGTAG, String.format("Can't add '%s' filter: %s", exprToUse, ex.toString()), ex);
				}
				filterNum++;
			}
		} while (exprToUse != null && filterType != null && exprToUse.length() > 0);

		Pattern p = null;
		for (int i = 0; i < this.filterList.size(); i++) {
			try {
				WebReqUrlFilter curFilter = this.filterList.get(i);
				if (Global.DEBUG)
					Utility.zlogD(LOGTAG, String.format("Compiling/Setting filter pattern using '%s'", curFilter.geturlNameExpr()));
				// Patterns are compiled only after all filters are read; an invalid regex leaves
				// that filter on its "^$" default.
				p = Pattern.compile(curFilter.geturlNameExpr());
				curFilter.setPattern(p);
			} catch (PatternSyntaxException pse) {
				Utility.zlogE(LOGTAG, String.format("Can't compile regex pattern from '%s'", this.filterList.get(i).geturlNameExpr()));
			}
		}
	}
}
