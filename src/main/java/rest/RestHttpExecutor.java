/*
 * Runs one REST call over HttpsURLConnection on a shared thread pool while the caller blocks for
 * the result. The request's method picks how headers, the TLS socket factory and the body are
 * applied, and the status code picks which stream holds the body. The running Future is kept in a
 * static map under the request path, so RestTemplateImpl.cancelRequest can find and cancel it.
 * Failures inside the worker become BCRestHttpRequestException, which execute unwraps and rethrows
 * on the caller's thread.
 */
package rest;

import at.privatra.sdk.core.network.BCRestHttpRequestException;
import at.privatra.sdk.core.network.BCRestRequest;
import at.privatra.sdk.core.network.BCRestResponse;
import at.privatra.sdk.core.network.BCRestSSLSocketFactory;

import app.lzma.JsonUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

public class RestHttpExecutor {

	/**
	 * A cached pool has no thread limit, and it is static, so every executor instance and every
	 * concurrent request share it.
	 */
	public static final ExecutorService executor = Executors.newCachedThreadPool(Executors.defaultThreadFactory());
	/**
	 * Keyed by request.getUrl() alone, not by root URL, so two running requests with the same path
	 * share one entry and the later put replaces the earlier Future.
	 */
	public static Map<String, Future<BCRestResponse>> pendingRequests = new ConcurrentHashMap<String, Future<BCRestResponse>>();
	public BCRestSSLSocketFactory sslSocketFactory;

	public RestHttpExecutor() {
		super();
		this.sslSocketFactory = new BCRestSSLSocketFactory();
	}

	/**
	 * Blocks the calling thread for up to 240000 ms (four minutes) while the worker runs the
	 * request.
	 */
	public BCRestResponse execute(final BCRestRequest request, final String rootUrl, final String hostToVerify,
			final boolean secure) throws BCRestHttpRequestException {

		final Future<BCRestResponse> future = executor.submit(new Callable() {

			public BCRestResponse call() throws BCRestHttpRequestException {
				BCRestHttpRequestException finalException = null;
				HttpsURLConnection connection = null;
				try {

					// With root "R" and path "p" the URL is "R/p". If rootUrl is null it becomes
					// "null/p", new URL throws MalformedURLException, and the catch below turns
					// that into the thrown exception.
					URL url = new URL(rootUrl + "/" + request.getUrl());

					// Used only for the debug log line; GET and POST/PUT send the params map
					// itself, not this string.
					String params = "{}";
					if (request.getParams() != null) {
						params = request.getParams().toString();
					}

					switch (request.getMethod()) {

						case GET:
							if (request.getParams() != null) {
								// For GET the params go into the query string, for example {a="x
								// y", b=null} gives "?a=x+y&b=".
								url = new URL(url + "?" + buildQueryString(request.getParams()));
							}

							// A plain http URL gives a connection that is not an
							// HttpsURLConnection, so this cast throws ClassCastException, which
							// the catch wraps.
							connection = (HttpsURLConnection) url.openConnection();

							if (request.getHeaders() != null) {
								for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
									connection.addRequestProperty(entry.getKey(), entry.getValue());
								}
							}

							if (hostToVerify != null && hostToVerify.length() > 0) {
							}

							// Only secure requests replace the socket factory, with one built from
							// the request's certificate spec; otherwise the connection keeps its
							// default factory.
							if (secure) {
								SSLSocketFactory sslSocketFactoryForRequest =
										sslSocketFactory.getSSLSocketFactory(request.getCertificateSpec());
								connection.setSSLSocketFactory(sslSocketFactoryForRequest);
							}
							connection.setRequestProperty("Accept-Charset", "UTF-8");
							connection.setRequestMethod(request.getMethod().getValue());

							break;

						case POST:
						case PUT:
							connection = (HttpsURLConnection) url.openConnection();

							if (request.getHeaders() != null) {
								for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
									connection.addRequestProperty(entry.getKey(), entry.getValue());
								}
							}

							if (hostToVerify != null && hostToVerify.length() > 0) {
							}

							if (secure) {
								SSLSocketFactory sslSocketFactoryForRequest =
										sslSocketFactory.getSSLSocketFactory(request.getCertificateSpec());
								connection.setSSLSocketFactory(sslSocketFactoryForRequest);
							}

							connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
							connection.setRequestMethod(request.getMethod().getValue());
							connection.setDoInput(true);
							connection.setDoOutput(true);

							// With null params, POST and PUT send no body at all; otherwise the
							// map is serialised as a JSON object in UTF-8.
							if (request.getParams() != null) {

								JSONObject jsonParam = new JSONObject(request.getParams());

								OutputStream os = connection.getOutputStream();
								BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
								writer.write(jsonParam.toString());
								writer.flush();
								writer.close();
								os.close();
							}

							break;

						// DELETE writes no body, so request params are not sent here.
						case DELETE:
							connection = (HttpsURLConnection) url.openConnection();

							if (request.getHeaders() != null) {
								for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
									connection.addRequestProperty(entry.getKey(), entry.getValue());
								}
							}

							if (hostToVerify != null && hostToVerify.length() > 0) {
							}

							if (secure) {
								SSLSocketFactory sslSocketFactoryForRequest =
										sslSocketFactory.getSSLSocketFactory(request.getCertificateSpec());
								connection.setSSLSocketFactory(sslSocketFactoryForRequest);
							}
							connection.setRequestProperty("Content-Type",
									"application/x-www-form-urlencoded");
							connection.setRequestMethod(request.getMethod().getValue());

							break;
					}

					JsonUtil.logDebugSecondary("BCRestHttpRequestUtil", "API Request to URL " + url.toString() + " with data " + params);

					connection.connect();

					// Reading the response code is what sends the request and reads the status
					// line; connect above only opens the link.
					BCRestResponse response = new BCRestResponse(connection.getResponseCode(), connection.getResponseMessage());

					JsonUtil.logDebugSecondary("BCRestHttpRequestUtil", "API Response with code: " + connection.getResponseCode());
					response.setResponseHeader(connection.getHeaderFields());

					InputStream inputStream;
					// Only 200 and 201 read the normal stream; every other code, 204 included,
					// reads the error stream, which can be null, leaving the body unset.
					if (connection.getResponseCode() != 200 && connection.getResponseCode() != 201) {
						inputStream = connection.getErrorStream();
					} else {
						inputStream = connection.getInputStream();
					}

					if (inputStream != null) {
						// The reader uses the platform default charset, and readLine drops line
						// breaks, so a multi-line body is joined into one line.
						BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
						String line = "";
						StringBuilder sb = new StringBuilder();
						while ((line = reader.readLine()) != null) {
							sb.append(line);
						}

						response.setResponseBody(sb.toString());
						JsonUtil.logDebugSecondary("BCRestHttpRequestUtil", "API Response with data: " + sb.toString());
					}

					return response;
				} catch (Exception e) {
					JsonUtil.logErrorSecondary("BCRestHttpRequestUtil", "makeHttpURLENCODEDRequest failed");
					// getResponseCode can itself throw IOException when no response arrived, so
					// the fallback keeps only the original exception's message.
					try {
						finalException = connection != null
								? new BCRestHttpRequestException(connection.getResponseCode(), connection.getResponseCode() + " " + connection.getResponseMessage())
								: new BCRestHttpRequestException(e.getMessage());
					} catch (IOException ioException) {
						finalException = new BCRestHttpRequestException(e.getMessage());
					}
				} finally {
					// Runs after the body has been read on success and after the exception is
					// built on failure.
					if (connection != null) {
						connection.disconnect();
					}
				}
				throw finalException;
			}
		});
		// Registered only after submit returns, so a cancel made before this line finds no entry.
		pendingRequests.put(request.getUrl(), future);

		BCRestResponse response = null;
		try {
			// ExecutionException carries the worker's BCRestHttpRequestException as its cause and
			// is unwrapped. A timeout or cancellation has no such cause and is rethrown as a new
			// exception holding its toString. On any of these paths the remove below is skipped.
			response = future.get(240000, TimeUnit.MILLISECONDS);
		} catch (Exception e) {
			if (e.getCause() instanceof BCRestHttpRequestException) {
				throw (BCRestHttpRequestException) e.getCause();
			}
			throw new BCRestHttpRequestException(String.valueOf(e));
		}
		pendingRequests.remove(request.getUrl());
		return response;
	}

	/**
	 * Keys and values are URL-encoded in UTF-8 and kept in map order. A null value gives "key=",
	 * and an empty map gives "".
	 */
	public final String buildQueryString(LinkedHashMap<String, Object> params) throws UnsupportedEncodingException {
		StringBuilder builder = new StringBuilder();
		boolean isFirst = true;
		for (Map.Entry<String, Object> entry : params.entrySet()) {

			if (isFirst) {
				isFirst = false;
			} else {
				builder.append("&");
			}

			builder.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
			builder.append("=");
			if (entry.getValue() == null) {
				builder.append("");
			} else {
				builder.append(URLEncoder.encode(entry.getValue().toString(), "UTF-8"));
			}
		}

		return builder.toString();
	}
}
