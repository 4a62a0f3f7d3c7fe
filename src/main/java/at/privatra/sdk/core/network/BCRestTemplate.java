/*
 * Contract for sending REST requests either asynchronously through a callback or synchronously
 * with a thrown exception, each in a plain and a secure variant. It also defines per-environment
 * log levels and a builder that returns the concrete implementation.
 */
package at.privatra.sdk.core.network;

import android.content.Context;
import android.util.Log;

import rest.RestTemplateImpl;

/**
 * A REST template for requests in one of the environments (sandbox, production ...).
 */
@SuppressWarnings("unused")
public interface BCRestTemplate {

    void request(BCRestRequest request, BCRestTemplateCallback callback);

    BCRestResponse requestSync(BCRestRequest request) throws BCRestHttpRequestException;

    void requestSecure(BCRestRequest request, BCRestTemplateCallback callback);

    BCRestResponse requestSecureSync(BCRestRequest request) throws BCRestHttpRequestException;

    void setRootUrl(String rootUrl);

    void setHostToVerify(String hostName);

    void cancelRequest(BCRestRequest request);

    interface BCRestTemplateCallback {

        void onResult(BCRestResponse response);

        void onError(BCRestHttpRequestException exception);
    }

    enum Environment {
        PRODUCTION, SANDBOX, STAGING;

        /**
         * STAGING and SANDBOX share the DEBUG level through fall-through, and every other
         * constant, which here is only PRODUCTION, takes the default branch.
         */
        public int getLogLevel() {
            switch (this) {
                case STAGING:
				case SANDBOX:
                    return Log.DEBUG;
                default:
                    // above every Log priority
                    return 9;
            }
        }
    }

    class Builder {
        /**
         * Each call constructs a new implementation instance for the given environment.
         */
        public static BCRestTemplate create(Context context, Environment environment) {
            return new RestTemplateImpl(environment);
        }
    }
}
