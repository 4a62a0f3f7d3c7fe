/*
 * Implements BCRestTemplate by handing each request, with the stored root URL and host, to one
 * RestHttpExecutor. Sync calls block the caller and return the response. Async calls run the same
 * blocking call in an AsyncTask and report through the callback. The secure flag only chooses
 * whether the executor installs a certificate-based socket factory.
 */
package rest;

import android.os.AsyncTask;

import app.lzma.JsonUtil;

import at.privatra.sdk.core.BCBackgroundTask;
import at.privatra.sdk.core.Logger;
import at.privatra.sdk.core.network.BCRestHttpRequestException;
import at.privatra.sdk.core.network.BCRestRequest;
import at.privatra.sdk.core.network.BCRestResponse;
import at.privatra.sdk.core.network.BCRestTemplate;

public class RestTemplateImpl implements BCRestTemplate {

	public RestHttpExecutor client;
	public String rootUrl;
	public String hostToVerify;

	/**
	 * Installs the logger into the static JsonUtil.secondaryLogger, so the last template built
	 * sets the log level for all of them. rootUrl starts null, so setRootUrl must be called before
	 * any request.
	 */
	public RestTemplateImpl(Environment environment) {
		super();

		Logger logger = new Logger();
		logger.setLogLevel(environment.getLogLevel());
		JsonUtil.secondaryLogger = logger;

		this.client = new RestHttpExecutor();
	}

	/**
	 * Every failure reaches the caller as BCRestHttpRequestException; other exception types are
	 * wrapped with their message only.
	 */
	public final BCRestResponse executeRequest(BCRestRequest request, boolean secure) throws BCRestHttpRequestException {

		if (request == null) {
			throw new RuntimeException(
					"BCRestRequest is null.");
		}

		try {
			return client.execute(request, rootUrl, hostToVerify, secure);
		} catch (Exception e) {
			throw (e instanceof BCRestHttpRequestException) ? (BCRestHttpRequestException) e : new
					BCRestHttpRequestException(e.getMessage());
		}
	}

	public final void requestAsync(final BCRestRequest request, final boolean secure, final BCRestTemplateCallback
			callback) {

		if (callback == null) {
			throw new RuntimeException(
					"BCRestTemplateCallback is null.");
		}

		if (request == null) {
			throw new RuntimeException(
					"BCRestRequest is null.");
		}

		// The background thread itself blocks in execute, so each async request holds one
		// AsyncTask thread and one executor thread.
		BCBackgroundTask backgroundTask = (new BCBackgroundTask() {

			@Override
			public BCRestResponse handleBackground(Object[] params) throws
					Exception {

				return client.execute(request, rootUrl, hostToVerify, secure);

			}

			@Override
			public void handleError(Exception exception) {

				JsonUtil.logErrorSecondary("BCRestTemplate", exception.getMessage());
				if (callback != null) {
					callback.onError((exception instanceof BCRestHttpRequestException) ? (BCRestHttpRequestException) exception : new
							BCRestHttpRequestException(exception.getMessage()));
				}

			}

			@Override
			public void handleResult(Object result) {

				if (callback != null) {
					callback.onResult((BCRestResponse) result);
				}
			}
		});
		backgroundTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
	}

	/**
	 * cancel(true) interrupts the worker, and a caller blocked in execute then gets a
	 * BCRestHttpRequestException built from the CancellationException. The key is the path only,
	 * so this cancels whichever request last registered that path.
	 */
	public void cancelRequest(BCRestRequest request) {
		String url = request.getUrl();
		if (RestHttpExecutor.pendingRequests.containsKey(url)) {
			RestHttpExecutor.pendingRequests.get(url).cancel(true);
			RestHttpExecutor.pendingRequests.remove(url);
			JsonUtil.logDebugSecondary("BCRestHttpRequestUtil", "request canceled: " + url);
		}
	}

	/**
	 * Calls without the certificate-based socket factory.
	 */
	public void request(BCRestRequest request, BCRestTemplateCallback callback) {
		requestAsync(request, false, callback);
	}

	public void requestSecure(BCRestRequest request, BCRestTemplateCallback callback) {
		requestAsync(request, true, callback);
	}

	public BCRestResponse requestSecureSync(BCRestRequest request) throws BCRestHttpRequestException {
		return executeRequest(request, true);
	}

	public BCRestResponse requestSync(BCRestRequest request) throws BCRestHttpRequestException {
		return executeRequest(request, false);
	}

	@Override
	public void setHostToVerify(String hostToVerify) {
		this.hostToVerify = hostToVerify;
	}

	public void setRootUrl(String rootUrl) {
		this.rootUrl = rootUrl;
	}
}
