/*
 * Sends the token payment REST calls ("orders/pay" and "qrcode") as secure synchronous POSTs and
 * turns non-success responses into exceptions. The constructor points the shared HTTP client at
 * the CA host. Each request method then re-points it at the normal host before sending. Both hosts
 * can have their staging base endpoint swapped for a custom one. Every request carries headers
 * from buildHeaders: the bearer token, locale, device id, a timestamp and a User-Agent string that
 * is built once and cached.
 */
package app.token;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;

import at.privatra.sdk.core.network.BCRestHttpRequestException;
import at.privatra.sdk.core.network.BCRestRequest;
import at.privatra.sdk.core.network.BCRestRequestCertificateSpec;
import at.privatra.sdk.core.network.BCRestRequestMethod;
import at.privatra.sdk.core.network.BCRestResponse;
import at.privatra.sdk.core.network.BCRestTemplate;
import at.privatra.sdk.token.BCLog;
import at.privatra.sdk.token.BCTokenManager;
import at.privatra.sdk.token.R;

import java.util.LinkedHashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentRestClient {

    public Context context;
    /**
     * Shared by all calls, so its root URL is whatever setHost last set.
     */
    public BCRestTemplate httpClient;
    public BCTokenManager.Environment environment;
    public String stagingEndpoint;
    /**
     * Built lazily by buildHeaders and reused until it is null or no longer than 10 characters.
     */
    public String cachedUserAgent;
    public String sdkHost;
    public String deviceId;
    public BCRestRequestCertificateSpec certificateSpec;

    public PaymentRestClient(Context context, BCTokenManager.Environment environment, String stagingEndpoint, String deviceId) {
        this.httpClient = BCRestTemplate.Builder
                .create(context, BCRestTemplate.Environment.valueOf(environment.name()));
        this.context = context;
        this.environment = environment;
        this.stagingEndpoint = stagingEndpoint;
        // Starts on the CA host. payOrder and qrcode switch to resolveHost before each request, so
        // a request never runs against the CA host.
        this.setHost(this.resolveHostCA());
        this.deviceId = deviceId;
    }

    /**
     * Returns the response wrapped in a BarcodeResponse only after checkResponse has accepted it.
     * Any other status surfaces as BCRestHttpRequestException.
     */
    public BarcodeResponse payOrder(String jwtToken, String code, String token, int tipAmount,
                                    String transactionStatus) throws
            BCRestHttpRequestException, JSONException {
        this.setHost(this.resolveHost());

        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        map.put("code", code);
        map.put("token", token);
        // The tip goes out as decimal text, so a tip of 150 is sent as "150".
        map.put("tip_amount", tipAmount + "");
        map.put("state", transactionStatus);

        BCRestRequest request = new BCRestRequest("orders/pay", BCRestRequestMethod.POST, this.buildHeaders(jwtToken), map, certificateSpec);
        BCRestResponse response = httpClient.requestSecureSync(request);

        this.checkResponse(response);

        return new BarcodeResponse(response);
    }

    /**
     * Same flow as payOrder, but without tip or state, and the raw response is returned.
     */
    public BCRestResponse qrcode(String jwtToken, String code, String token) throws BCRestHttpRequestException {
        this.setHost(this.resolveHost());

        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        map.put("code", code);
        map.put("token", token);

        BCRestRequest request = new BCRestRequest("qrcode", BCRestRequestMethod.POST, this.buildHeaders(jwtToken), map, certificateSpec);
        BCRestResponse response = httpClient.requestSecureSync(request);

        this.checkResponse(response);

        return response;
    }

    /**
     * Returns true only for 200 or 201; it never returns false. A null response throws with code
     * -1. For other statuses the message is the "code" of the first entry in an "errors" array
     * when the body has one. For example, status 400 with body {"errors":[{"code":"invalid"}]}
     * throws (400, "invalid"). A null body, a body that is not JSON, or one with no usable code
     * falls back to the response's own message.
     */
    public final boolean checkResponse(BCRestResponse response) throws BCRestHttpRequestException {
        if (response == null) {
            throw new BCRestHttpRequestException(-1, "Received REST response was null.");
        }

        int responseCode = response.getResponseCode();

        if (responseCode == 200 || responseCode == 201) {
            return true;
        }

        String responseMsg = null;

        try {
            JSONObject json = new JSONObject(response.getResponseBody() != null ? response.getResponseBody() : "{}");

            if (!json.isNull("errors")) {
                JSONArray errors = json.getJSONArray("errors");
                if (errors.length() > 0) {
                    JSONObject error = errors.getJSONObject(0);
                    if (!error.isNull("code")) {
                        responseMsg = error.getString("code");
                    }
                }
            }
        } catch (JSONException e) {
            // Ignore, not JSON
        }

        if (responseMsg == null) {
            responseMsg = response.getResponseMessage();
        }

        throw new BCRestHttpRequestException(responseCode, responseMsg);
    }

    /**
     * In STAGING with a non-empty stagingEndpoint, the base staging endpoint string is replaced
     * inside the host. In other environments, or with an empty endpoint, the host is returned
     * unchanged.
     */
    public final String resolveHost() {
        String host = environment.getHost(context);

        if (environment == BCTokenManager.Environment.STAGING) {
            if (this.stagingEndpoint != null && this.stagingEndpoint.length() > 0) {
                host = host.replace(
                        context.getString(R.string.privatra_sdk_token_base_endpoint_staging),
                        this.stagingEndpoint);
            }
        }

        return host;
    }

    /**
     * Same substitution as resolveHost, applied to the CA host.
     */
    public final String resolveHostCA() {
        String host = environment.getHostCA(context);

        if (environment == BCTokenManager.Environment.STAGING) {
            if (this.stagingEndpoint != null && this.stagingEndpoint.length() > 0) {
                host = host.replace(
                        context.getString(R.string.privatra_sdk_token_base_endpoint_staging),
                        this.stagingEndpoint);
            }
        }

        return host;
    }

    public final LinkedHashMap<String, String> buildHeaders(String accessToken) {
        LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();
        headersMap.put("Accept", "application/json");
        headersMap.put("Authorization", "Bearer " + accessToken);
        // Turns the default Locale's underscore form into a hyphen form, so "de_AT" is sent as
        // "de-AT".
        headersMap.put("Accept-Language", Locale.getDefault().toString().replace("_", "-"));
        headersMap.put("X-Sdk-Host", this.sdkHost);
        headersMap.put("X-Device-ID", this.deviceId);

        // A new User-Agent is built when none is cached or the cached one is 10 characters or
        // shorter. Otherwise the cached text is reused.
        if (this.cachedUserAgent == null || this.cachedUserAgent.length() <= 10) {
            StringBuilder ua = new StringBuilder();
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            int stringId = applicationInfo.labelRes;
            // When the app has no label resource id (0), the non-localised label is used instead.
            String name = stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() :
                    context.getString(stringId);
            PackageManager manager = context.getPackageManager();
            String version = null;
            int code = 0;

            // If the package lookup fails, version stays null and code stays 0, so the agent reads
            // "name null#0".
            try {
                version = manager.getPackageInfo(context.getPackageName(), 0).versionName;
                code = manager.getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                BCLog.e("BCTokenHttpsClient", "Failed to get app version name and/or code.");
            }

            // Sections are separated by " | ". This is why pipe characters in the device name are
            // replaced by spaces below.
            ua.append(name + " " + version + "#" + code)
                    .append(" | ")
                    .append("BCSDK 5.2.8#50208")
                    .append(" | ")
                    .append("Android " + Build.VERSION.SDK_INT + "#build" + Build.ID)
                    .append(", ");

            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;

            String val;
            // When the model already starts with the manufacturer, only the model is used, with
            // its first letter upper-cased. Manufacturer "maker" with model "maker One" gives
            // "Maker One", while model "One" gives "maker One".
            if (model.startsWith(manufacturer)) {
                val = Character.toUpperCase(model.charAt(0)) + model.substring(1).replaceAll("\\|", " ");
            } else {
                val = (manufacturer + " " + model).replaceAll("\\|", " ");
            }

            ua.append(val);
            this.cachedUserAgent = ua.toString();
        }

        headersMap.put("User-Agent", this.cachedUserAgent);
        // Milliseconds since the epoch, taken fresh on every call, so even cached headers differ
        // per request.
        headersMap.put("X-Timestamp", System.currentTimeMillis() + "");
        String locale = Resources.getSystem().getConfiguration().locale.getLanguage();
        if (!locale.equals("de")) {
            locale = "de";
        }
        headersMap.put("X-Language", locale.toUpperCase());

        return headersMap;
    }

    public final void setHost(String host) {
        // The root URL is the host with an https scheme and a /v1 path. The bare host is also set
        // as the name to verify, so both must be updated together.
        this.httpClient.setRootUrl("https://" + host + "/v1");
        this.httpClient.setHostToVerify(host);
    }
}
