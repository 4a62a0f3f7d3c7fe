package app.viewmodel;

import android.content.Context;

import app.account.AccountFinder;

import app.credential.CredentialStore;

import app.repository.BankingService;

import lb.a_2;

/**
 * Creates the push settings view model and then overwrites the fields the constructor already
 * injected.
 */
public final class PushNotificationSettingsViewModelFactory2 implements a_2
{
    public final a_2<BankingService> repositoryProvider;
    public final a_2<Context> contextProvider;
    public final a_2<CredentialStore> credentialStoreProvider;
    public final a_2<AccountFinder> accountFinderProvider;

    public PushNotificationSettingsViewModelFactory2(final a_2<BankingService> provider, final a_2<Context> provider2, final a_2<CredentialStore> provider3, final a_2<AccountFinder> provider4) {
        this.repositoryProvider = provider;
        this.contextProvider = provider2;
        this.credentialStoreProvider = provider3;
        this.accountFinderProvider = provider4;
    }

    @Override
    public Object get() {
        // The constructor already injects, loads settings and reads context, so the assignments
        // below only replace fields afterwards.
        final PushNotificationSettingsViewModel2 pushNotificationSettingsViewModel2 = new PushNotificationSettingsViewModel2();
        pushNotificationSettingsViewModel2.repository = this.repositoryProvider.get();
        pushNotificationSettingsViewModel2.context = this.contextProvider.get();
        // The credential store is fetched, but the result is not used.
        this.credentialStoreProvider.get();
        pushNotificationSettingsViewModel2.settingsRepository = this.accountFinderProvider.get();
        return pushNotificationSettingsViewModel2;
    }
}
