/*
 * Provider whose get returns a new AuthorizationDeviceListAdapter on each call; one shared
 * instance.
 */
package app.adapters;

import javax.inject.Provider;

public final class AuthorizationDeviceAdapterFactory implements Provider {

    public static final AuthorizationDeviceAdapterFactory instance = new AuthorizationDeviceAdapterFactory();

    @Override
    public Object get() {
        return new AuthorizationDeviceListAdapter();
    }

}
