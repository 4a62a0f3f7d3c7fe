/*
 * Builder that the proxy Api uses to create its client, passing every connection argument straight
 * to a new ProxyClient.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import app.api.Api;
import app.api.ApiClient;

import app.proxyimpl.ProxyClient;

import app.settings.ClientSettings;

public final class ProxyClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(
            Context context,
            Looper looper,
            ClientSettings clientSettings,
            Object apiOptions,
            ApiClient.ConnectionCallbacks connectCallbacks,
            ApiClient.OnConnectionFailedListener connectionFailedCallbacks) {
        // The untyped options object is cast to ProxyOptions, so any other options type throws
        // ClassCastException here.
        return new ProxyClient(context, looper, clientSettings, (ProxyOptions) apiOptions, connectCallbacks, connectionFailedCallbacks);
    }
}
