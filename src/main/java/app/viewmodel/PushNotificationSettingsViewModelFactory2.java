/*
 * Creates a PushNotificationSettingsViewModel2 with its no-argument constructor, which injects its
 * dependencies and starts loading on its own. It then assigns repository, context and
 * settingsRepository from the providers. The CredentialStore provider is called, but its value is
 * not stored.
 */
package app.viewmodel;

import android.content.Context;

import accounts.AccountFinder;

import app.credentials.CredentialStore;

import app.repository.BankingService;

import javax.inject.Provider;

public final class PushNotificationSettingsViewModelFactory2 implements Provider
{
    public final Provider<BankingService> repositoryProvider;
    public final Provider<Context> contextProvider;
    public final Provider<CredentialStore> credentialStoreProvider;
    public final Provider<AccountFinder> accountFinderProvider;

    public PushNotificationSettingsViewModelFactory2(final Provider<BankingService> provider, final Provider<Context> provider2, final Provider<CredentialStore> provider3, final Provider<AccountFinder> provider4) {
        this.repositoryProvider = provider;
        this.contextProvider = provider2;
        this.credentialStoreProvider = provider3;
        this.accountFinderProvider = provider4;
    }

    @Override
    public Object get() {
        // The constructor has already run injection and started a settings load before these
        // assignments.
        final PushNotificationSettingsViewModel2 pushNotificationSettingsViewModel2 = new PushNotificationSettingsViewModel2();
        pushNotificationSettingsViewModel2.repository = this.repositoryProvider.get();
        pushNotificationSettingsViewModel2.context = this.contextProvider.get();
        this.credentialStoreProvider.get();
        pushNotificationSettingsViewModel2.settingsRepository = this.accountFinderProvider.get();
        return pushNotificationSettingsViewModel2;
    }
}
