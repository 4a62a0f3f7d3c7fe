/*
 * Groups the static parts of the proxy API: a client key, a builder that creates ProxyClient
 * objects, the Api object that joins them under a name, and a callbacks object.
 */
package app.auth;

import app.api.Api;
import app.proxyimpl.ProxyCallbacksImpl;
import app.proxyimpl.ProxyClient;

import app.proxy.ProxyCallbacks;

public final class AuthProxy {
    public static final Api.ClientKey<ProxyClient> clientKey;

    public static final Api.AbstractClientBuilder<ProxyClient, ProxyOptions> clientBuilder;

    public static final ProxyCallbacks proxyApiImpl;

    static {
        clientKey = new Api.ClientKey<>();
        clientBuilder = new ProxyClientBuilder();
        // The key and builder must be assigned first because the Api constructor receives them;
        // assigning the later-declared proxyApi here is legal because it is a plain assignment.
        proxyApi = new Api<>("Auth.PROXY_API", clientBuilder, clientKey);
        proxyApiImpl = new ProxyCallbacksImpl();
    }

    public static final Api<ProxyOptions> proxyApi;

}
