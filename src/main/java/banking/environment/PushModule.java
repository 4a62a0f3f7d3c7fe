package banking.environment;

import android.content.Context;

import app.core2.SettingsStore;

import javax.inject.Provider;

/**
 * Provides the application graph's DisposerService: a new DisposerServiceImpl over the application
 * context and the settings store on every get().
 */
public final class PushModule implements Provider<DisposerService> {
    /**
     * Both providers are resolved on each get(), not at construction.
     */
    public final Provider<Context> contextProvider;
    public final Provider<SettingsStore> settingsProvider;

    public PushModule(Provider<Context> contextProvider, Provider<SettingsStore> settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public DisposerService get() {
        // A new instance on every get(); nothing is cached here.
        return new DisposerServiceImpl(contextProvider.get(), settingsProvider.get());
    }
}
