package com.dynatrace.apm.uem.mobile.android;

import java.net.HttpURLConnection;

import org.apache.http.HttpRequest;

/**
 * This interface provides accessiability functions executed at the {@link UemActionImpl} object.
 * An object with this interface will collect useful data to report to the parents session.
 */
public interface UemAction {
	/**
	 * Ends the current visit.
	 *
	 * @return status code
	 */
	public int endVisit();

	/**
	 * Getter method the request tag.
	 * 
	 * @return The request tag
	 */
	public String getRequestTag();

	/**
	 * Getter method the request tag header.
	 * 
	 * @see UemActionImpl.getRequestTag()
	 * 
	 * @return The request tag header
	 */
	public String getRequestTagHeader();

	/**
	 * This function leaves the current action.
	 *
	 * @return status code
	 */
	public int leaveAction();

	/**
	 * This procedure reports an error event with the name and a value.
	 *
	 * @param errorName
	 * @param errorValue
	 *
	 * @return status code
	 */
	public int reportError(String errorName, int errorValue);

	/**
	 * This procedure reports an error event with the name and the throwable instance.
	 *
	 * @param errorName
	 * @param throwable
	 *
	 * @return status code
	 */
	public int reportError(String errorName, Throwable throwable);

	/**
	 * This procedure reports an event with the name.
	 *
	 * @param eventName
	 *
	 * @return status code
	 */
	public int reportEvent(String eventName);

	/**
	 * This procedure reports a value with the name and a double number.
	 *
	 * @param valueName
	 * @param value
	 *
	 * @return status code
	 */
	public int reportValue(String valueName, double value);

	/**
	 * This procedure reports a value with the name and a integer number.
	 *
	 * @param valueName
	 * @param value
	 *
	 * @return status code
	 */
	public int reportValue(String valueName, int value);

	/**
	 * This procedure reports a value with the name and a string.
	 *
	 * @return status code
	 */
	public int reportValue(String valueName, String value);

	/**
	 * This procedure will add the tag id to the provided {@link HttpURLConnection}.
	 *
	 * @param connection
	 *
	 * @return status code
	 */
	public int tagRequest(HttpURLConnection connection);

	/**
	 * This procedure will add the tag id to the provided {@link HttpRequest}.
	 *
	 * @param req
	 *
	 * @return status code
	 */
	public int tagRequest(HttpRequest req);
}
