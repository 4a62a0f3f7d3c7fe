package app.core2;

import android.content.Context;
import android.content.SharedPreferences;

import providers.InstanceProvider;

/**
 * Builds a new SettingsStore on each get() call from the two providers; nothing is cached.
 */
public final class SettingsStoreProvider implements InstanceProvider {
    public final InstanceProvider<Context> contextProvider;
    public final InstanceProvider<SharedPreferences> prefsProvider;

    public SettingsStoreProvider(InstanceProvider<SharedPreferences> prefsProvider, InstanceProvider<Context> contextProvider) {
        this.prefsProvider = prefsProvider;
        this.contextProvider = contextProvider;
    }

    @Override // providers.InstanceProvider
    public Object get() {
        return new SettingsStore(this.prefsProvider.get(), this.contextProvider.get());
    }
}
