/*
 * Supplies a new PushNotificationSettingsViewModel on each get(), taking a Context and a
 * BankingService from its providers and passing them to the constructor in that order.
 */
package app.viewmodel;

import android.content.Context;

import app.repository.BankingService;

import javax.inject.Provider;

public final class PushNotificationSettingsViewModelFactory implements Provider<PushNotificationSettingsViewModel> {

    public final Provider<Context> contextProvider;
    public final Provider<BankingService> repositoryProvider;

    public PushNotificationSettingsViewModelFactory(final Provider<Context> contextProvider, final Provider<BankingService> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public PushNotificationSettingsViewModel get() {
        return new PushNotificationSettingsViewModel(contextProvider.get(), repositoryProvider.get());
    }
}
