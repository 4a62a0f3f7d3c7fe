/*
 * Builds the OkHttpClient for backend calls, with optional body logging, the rewrite and timestamp
 * interceptors from BackendUrlInterceptors, certificate pins for each configured environment, and
 * 60-second read and write timeouts. get reads the backend URLs, fingerprints and environment
 * names from build config fields through JsonUtil. The interceptor lambdas capture the
 * SessionState and DisposerService taken from the providers, so the client keeps using the
 * instances it was built with.
 */
package app.di2;

import android.content.Context;

import at.melnemex.mbanking.app.MelneMexApp;

import app.lzma.JsonUtil;

import app.repository.SessionState;

import banking.environment.DisposerService;

import dagger.internal.Preconditions;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import com.google.gson.Gson;

import org.apache.commons.lang3.StringUtils;

import okhttp3.CertificatePinner;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<Gson> gsonProvider;
    public final Provider<SessionState> sessionStateProvider;
    public final BackendUrlInterceptors module;
    public final Provider<DisposerService> urlProvider;

    public OkHttpClientFactory(BackendUrlInterceptors module2, Provider<Context> context2, Provider<Gson> gson2, Provider<SessionState> sessionState2, Provider<DisposerService> url2) {
        this.module = module2;
        this.contextProvider = context2;
        this.gsonProvider = gson2;
        this.sessionStateProvider = sessionState2;
        this.urlProvider = url2;
    }

    @Override
    public Object get() {
        BackendUrlInterceptors instance = this.module;
        Context context = this.contextProvider.get();
        Gson gson = this.gsonProvider.get();
        SessionState sessionState = this.sessionStateProvider.get();
        DisposerService url = this.urlProvider.get();
        if (instance != null) {
            // The injected Context must be the MelneMexApp; any other Context throws
            // ClassCastException.
            MelneMexApp app = (MelneMexApp) context;
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Body logging is added only when file logging is on; as the first interceptor, it
            // sees each request before rewriteRequest changes its URL.
            if (app.isFileLoggingEnabled()) {
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                builder.addInterceptor(loggingInterceptor);
            }
            // Application interceptors run in the order added: the rewrite first, then the two
            // timestamp interceptors, which both write lastUpdate of the same SessionState.
            builder.addInterceptor(chain -> instance.rewriteRequest(url, chain));
            builder.addInterceptor(chain -> BackendUrlInterceptors.logLastRequestTime(sessionState, chain));
            builder.addInterceptor(chain -> BackendUrlInterceptors.recordLastRequestTime(sessionState, chain));
            CertificatePinner.Builder pinnerBuilder = new CertificatePinner.Builder();
            // Both maps are keyed by the environment names listed in ENVIRONMENTS.
            Map backendUrls = (Map) JsonUtil.getBuildConfigField(context, "BACKEND_URLS");
            Map certificateHashs = (Map) JsonUtil.getBuildConfigField(context, "CERTIFICATE_FINGERPRINT");
            // Pin every "#"-separated fingerprint to the host of each environment's backend URL.
            for (String environment : (String[]) JsonUtil.getBuildConfigField(context, "ENVIRONMENTS")) {
                // An environment lacking either a backend URL or a fingerprint string gets no pins
                // and is skipped without error.
                if (StringUtils.isNotEmpty((CharSequence) backendUrls.get(environment)) && StringUtils.isNotEmpty((CharSequence) certificateHashs.get(environment))) {
                    // split drops empty tokens, so a#b and a##b each give two pins, both for the
                    // host of that environment.
                    for (String fingerprint : StringUtils.split((String) certificateHashs.get(environment), "#")) {
                        // A pin names the host only; OkHttp 4 rejects a pattern that still holds the path.
                        pinnerBuilder.add(HttpUrl.get((String) backendUrls.get(environment)).host(), fingerprint);
                    }
                }
            }
            // The connect timeout keeps OkHttp's default; only the read and write timeouts are set
            // to 60 seconds.
            OkHttpClient okHttpClient = builder.certificatePinner(pinnerBuilder.build()).readTimeout(60L, TimeUnit.SECONDS).writeTimeout(60L, TimeUnit.SECONDS).build();
            Preconditions.checkNotNull(okHttpClient, "Cannot return null from a non-@Nullable @Provides method");
            return okHttpClient;
        }
        throw null;
    }
}
