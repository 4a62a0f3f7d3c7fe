/*
 * Supplies the interceptor bodies that OkHttpClientFactory adds to the HTTP client. Two of them
 * store the time of each outgoing request in SessionState.lastUpdate before passing it on, and
 * rewriteRequest sends the request to a replacement URL without its User-Agent header.
 */
package app.di2;

import app.repository.SessionState;

import banking.environment.DisposerService;

import java.io.IOException;
import java.util.Date;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BackendUrlInterceptors {
    /**
     * Left null by the constructor; while it is null, rewriteRequest uses the environment URL.
     */
    public HttpUrl baseUrl = null;

    // The given URL is not used; requests go to the current environment's URL.
    public BackendUrlInterceptors(HttpUrl baseUrl2) {
        this.baseUrl = null;
    }

    /**
     * Stores the current time in milliseconds before proceeding, so lastUpdate marks when the
     * request left, not when its response arrived.
     */
    public static Response logLastRequestTime(SessionState sessionState, Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        long now = System.currentTimeMillis();
        new StringBuilder().append("provideOkHttpClient, setting last server request timestamp to ").append(new Date(now)).toString();
        sessionState.lastUpdate = now;
        return chain.proceed(request);
    }

    public static Response recordLastRequestTime(SessionState sessionState, Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        sessionState.lastUpdate = System.currentTimeMillis();
        return chain.proceed(request);
    }

    public Response rewriteRequest(DisposerService disposerService, Interceptor.Chain chain) throws IOException {
        Request original = chain.request();
        // The environment is read on every request, so a change of environment applies to the next
        // call without rebuilding the client.
        HttpUrl replacement = HttpUrl.parse(disposerService.getBackendUrl(disposerService.getBankingEnvironment()));
        Request.Builder builder = original.newBuilder().removeHeader("User-Agent");
        HttpUrl httpUrl = this.baseUrl;
        // When baseUrl is set, it wins over the environment URL.
        if (httpUrl != null) {
            builder.url(httpUrl);
        } else {
            builder.url(replacement);
        }
        return chain.proceed(builder.build());
    }
}
