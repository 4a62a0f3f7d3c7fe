package at.privatra.sdk.core.network;

import java.util.LinkedHashMap;

/**
 * One REST call: the path below the root URL, the method, the headers, the parameters (the JSON body
 * for POST and PUT, the query for GET) and the client certificate to sign with (none when null).
 */
public class BCRestRequest {

    private final String url;
    private final BCRestRequestMethod method;
    /**
     * LinkedHashMap keeps headers and parameters in the order they were inserted, so they go out
     * in that order.
     */
    private final LinkedHashMap<String, String> headers;
    private final LinkedHashMap<String, Object> params;
    private final BCRestRequestCertificateSpec certificateSpec;

    public BCRestRequest(String url, BCRestRequestMethod method, LinkedHashMap<String, String> headers, LinkedHashMap<String, ?> params) {
        // Without a certificate spec, the request is not signed.
        this(url, method, headers, params, null);
    }

    @SuppressWarnings("unchecked")
    public BCRestRequest(String url, BCRestRequestMethod method, LinkedHashMap<String, String> headers, LinkedHashMap<String, ?> params, BCRestRequestCertificateSpec certificateSpec) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        // This is an unchecked cast of the caller's own map, held without a copy. Later changes to
        // it show up in the request, and getParams hands out the same map.
        this.params = (LinkedHashMap<String, Object>) params;
        this.certificateSpec = certificateSpec;
    }

    public String getUrl() {
        return url;
    }

    public BCRestRequestMethod getMethod() {
        return method;
    }

    public LinkedHashMap<String, String> getHeaders() {
        return headers;
    }

    public LinkedHashMap<String, Object> getParams() {
        return params;
    }

    public BCRestRequestCertificateSpec getCertificateSpec() {
        return certificateSpec;
    }
}
