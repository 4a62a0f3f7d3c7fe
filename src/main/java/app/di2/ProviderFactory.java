/*
 * Passes through the SettingsStore from its provider. The store is fetched before the module
 * check, and a null store fails Dagger's checkNotNull with a NullPointerException.
 */
package app.di2;

import app.core2.SettingsStore;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProviderFactory implements Provider {
    public final AppModule module;
    public final Provider<SettingsStore> provider;

    public ProviderFactory(AppModule module2, Provider<SettingsStore> provider2) {
        this.module = module2;
        this.provider = provider2;
    }

    @Override
    public Object get() {
        AppModule appModule = this.module;
        SettingsStore settingsStore = this.provider.get();
        if (appModule != null) {
            Preconditions.checkNotNull(settingsStore, "Cannot return null from a non-@Nullable @Provides method");
            return settingsStore;
        }
        // A null module ends here in throw null, which is a NullPointerException.
        throw null;
    }
}
