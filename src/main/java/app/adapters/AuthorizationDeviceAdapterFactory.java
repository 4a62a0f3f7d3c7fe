package app.adapters;

import app.inject.InstanceProvider;

/**
 * Provider that returns a new AuthorizationDeviceListAdapter on every call.
 */
public final class AuthorizationDeviceAdapterFactory implements InstanceProvider {

    public static final AuthorizationDeviceAdapterFactory instance = new AuthorizationDeviceAdapterFactory();

    @Override
    public Object get() {
        return new AuthorizationDeviceListAdapter();
    }

}
