/*
 * Groups proxy callback types; NamedCallback adds the caller's name to an ApiCallback.
 */
package app.proxy;

import app.api.ApiCallback;

public interface ProxyCallbacks {

    interface NamedCallback extends ApiCallback {
        String getCallerName();
    }
}
