package app.viewmodel;

import android.content.Context;

import app.repository.BankingService;

import app.content.ContentRepository;

import credentials.CredentialStore;

import preferences.PreferenceStore;

import lb.a_2;

/**
 * Creates a new HomeViewModel on every get() call. Each provider is resolved at that moment, in
 * constructor argument order.
 */
public final class BankingServiceFactory implements a_2 {
    public final a_2<BankingService> serviceProvider;

    public final a_2<ContentRepository> repositoryProvider;

    public final a_2<Context> contextProvider;

    public final a_2<CredentialStore> settingsProvider;

    public final a_2<PreferenceStore> preferencesProvider;

    public BankingServiceFactory(a_2<BankingService> serviceProvider, a_2<ContentRepository> repositoryProvider, a_2<Context> contextProvider, a_2<CredentialStore> settingsProvider, a_2<PreferenceStore> preferencesProvider) {
        this.serviceProvider = serviceProvider;
        this.repositoryProvider = repositoryProvider;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Object get() {
        return new HomeViewModel(this.serviceProvider.get(), this.repositoryProvider.get(), this.contextProvider.get(), this.settingsProvider.get(), this.preferencesProvider.get());
    }
}
