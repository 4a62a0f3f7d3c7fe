package com.dynatrace.apm.uem.mobile.android.comm;

import app.util.StringHelper;

import android.os.Bundle;
import android.os.Message;

import com.dynatrace.apm.uem.mobile.android.CommunicationManager;
import com.dynatrace.apm.uem.mobile.android.Global;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

import java.io.File;

public abstract class AbsCommHandlerActions implements ICommHandlerActions {
	public final static String LOGTAG = "AbsCommHandlerActions";

	public CommunicationManager communicationManager;
	public String monitor = getDefaultMonitor();

	public AbsCommHandlerActions() {
	}

	public Message createMessage(long id, int responseCode,
			String responseMessage, String responseBody, long receiveTime, Throwable exception) {

		/**
		 * process the actual response
		 */

		boolean success = false;

		if (Global.DEBUG) {
			Utility.zlogD(LOGTAG, String.format("Response code: %s msg: %s body: %s", responseCode, responseMessage, responseBody));
		}

		Bundle responseBundle = new Bundle();

		Message m = new Message();

		responseBundle.putLong("RESPONSE_ID", id);
		responseBundle.putLong("RESPONSE_RECEIVE_TIME", receiveTime);

		// A code of zero or less means no HTTP response was received, so the message is built from
		// the exception or responseMessage.
		if (responseCode > 0) {

			if (responseCode >= 200 && responseCode <= 299)
				success = true;
			else if (responseCode == 404) {
				communicationManager.handleInvalidBeacon();
				success = false;
			} else {
				success = false;
			}

			responseBundle.putBoolean("RESPONSE_SUCCESS", success);

			responseBundle.putString("RESPONSE", responseBody);
		}
		else {
			responseBundle.putBoolean("RESPONSE_SUCCESS", false);

			if (exception != null) {
				// "Error - " is always prefixed, so parseResults sees a non-null RESPONSE even on
				// failure.
				responseBundle.putString("RESPONSE", StringHelper.listToStringBuilder("Error - ").append(exception.getMessage()).toString());
			} else {
				responseBundle.putString("RESPONSE", "Error - " + responseMessage);
			}
		}

		m.setData(responseBundle);

		return m;
	}

	/**
	 * Execute POST request with file content.
	 * @param path The path on the server to post to.
	 * @param mimeType MIME type of file.
	 * @param filePath The path of the local file whose content is posted.
	 * @return the response code, or 500 if the file could not be posted
	 */
	public int execPostFileRequest(String path, String mimeType, String filePath) {
		try {
			File file = new File(filePath);
			byte[] data = Utility.readFile(file);
			return execPostFileRequest(path, mimeType, data);
		}
		catch (final Exception e) {
			// Any read failure, such as a missing file, is logged and reported as 500.
			Utility.zlogE(LOGTAG, "Failed to POST crash data", e);
		}
		return 500;
	}

	/**
	 * Execute POST request with file content.
	 * @param path The path on the server to post to.
	 * @param mimeType MIME type of file.
	 * @param data Byte array representing file content
	 * @return the response code; 500 by default
	 */
	public int execPostFileRequest(String path, String mimeType, byte[] data) {
		// Default that always fails; subclasses perform the real POST.
		return 500;
	}

	public static long getSystemTime() {
		return System.currentTimeMillis();
	}

	@Override
	public String getMonitor() {
		return this.monitor;
	}

	/**
	 * Tokenize response
	 */
	public String[] getTokensFromResponse(String response, String acceptedResponseStart, String delimiterPattern, int tokenLimit, Character sliceStartMarker, Character sliceEndMarker) {

		// Do basic sanity check for format of valid response string
		if (response == null || !response.startsWith(acceptedResponseStart))
			return null;

		String[] tokens = null;
		String tokenStr = null;

		int responseSliceStart = -1;
		int responseSliceEnd = -1;
		if (sliceStartMarker != null && sliceEndMarker != null) {
			// indexOf gives -1 when the marker is absent, so the +1 makes 0 mean "not found".
			responseSliceStart = response.indexOf(sliceStartMarker) + 1;
			if (responseSliceStart > 0) {
				responseSliceEnd = response.indexOf(sliceEndMarker, responseSliceStart);
				// The slice excludes both markers; adjacent markers give an empty slice, which is
				// treated as no tokens.
				if (responseSliceEnd > responseSliceStart)
					tokenStr = response.substring(responseSliceStart, responseSliceEnd);
			}
		} else {
			// Without both markers, everything after the accepted prefix is tokenized.
			tokenStr = response.substring(acceptedResponseStart.length());
		}

		if (tokenStr != null)
			tokens = tokenStr.split(delimiterPattern);

		// Fewer tokens than tokenLimit, or no slice at all, yields null rather than a partial
		// array.
		if (tokens == null || tokens.length < tokenLimit) {
			if (Global.DEBUG) {
				Utility.zlogD(LOGTAG, "Invalid response: " + response);
			}
			return null;
		}

		return tokens;
	}

	public String encode(String s) {
		return s;
	}

	/**
	 * Handle message returned by HTTP thread.
	 */
	public void handleMessage(Message msg) {

		// Only messages carrying RESPONSE are forwarded; createMessage always sets it.
		if (msg.getData().containsKey("RESPONSE")) {

			boolean success = msg.getData().getBoolean("RESPONSE_SUCCESS");

			String resp = msg.getData().getString("RESPONSE");

			long id = msg.getData().getLong("RESPONSE_ID");

			long receiveTime = msg.getData().getLong("RESPONSE_RECEIVE_TIME");

			communicationManager.parseResults(resp, id, success, receiveTime);
		}
	}

	@Override
	public void setCommunicationManager(CommunicationManager commMan) {
		communicationManager = commMan;
	}

	@Override
	public void setMonitor(String name) {
		this.monitor = name;
	}
}
