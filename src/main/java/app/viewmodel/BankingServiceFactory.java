/*
 * Builds a HomeViewModel from five injected providers. Each get() resolves all five afresh and
 * returns a new instance typed only as Object, so callers must cast it.
 */
package app.viewmodel;

import android.content.Context;

import app.repository.BankingService;

import app.content.ContentRepository;

import app.credentials.CredentialStore;

import app.preferences.PreferenceStore;

import javax.inject.Provider;

public final class BankingServiceFactory implements Provider {
    public final Provider<BankingService> serviceProvider;

    public final Provider<ContentRepository> repositoryProvider;

    public final Provider<Context> contextProvider;

    public final Provider<CredentialStore> settingsProvider;

    public final Provider<PreferenceStore> preferencesProvider;

    /**
     * Only stores the providers; nothing is resolved until get().
     */
    public BankingServiceFactory(Provider<BankingService> serviceProvider, Provider<ContentRepository> repositoryProvider, Provider<Context> contextProvider, Provider<CredentialStore> settingsProvider, Provider<PreferenceStore> preferencesProvider) {
        this.serviceProvider = serviceProvider;
        this.repositoryProvider = repositoryProvider;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Object get() {
        // The argument order matches the HomeViewModel constructor: banking service, content
        // repository, context, credential store, preference store.
        return new HomeViewModel(this.serviceProvider.get(), this.repositoryProvider.get(), this.contextProvider.get(), this.settingsProvider.get(), this.preferencesProvider.get());
    }
}
