/*
 * Dependency-injection provider that builds a new SettingsStore on every get call from the current
 * preferences and context providers. Nothing is cached here, so whether an instance is shared
 * depends on the injector.
 */
package app.core2;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

public final class SettingsStoreProvider implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<SharedPreferences> prefsProvider;

    public SettingsStoreProvider(Provider<SharedPreferences> prefsProvider, Provider<Context> contextProvider) {
        this.prefsProvider = prefsProvider;
        this.contextProvider = contextProvider;
    }

    @Override // providers.InstanceProvider
    public Object get() {
        return new SettingsStore(this.prefsProvider.get(), this.contextProvider.get());
    }
}
