/*
 * Provider that builds an EBoxPushNotificationViewModelImpl from a Context and then assigns its
 * bankService from the repository provider. Each get call asks both providers again and returns a
 * new instance typed only as Object.
 */
package app.viewmodel;

import android.content.Context;

import app.repository.BankingService;

import javax.inject.Provider;

/*
 * ViewModel Factory to provide dependencies to ViewModels.
 */
public final class ContextRepositoryFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<BankingService> repositoryProvider;

    public ContextRepositoryFactory(Provider<Context> contextProvider, Provider<BankingService> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        EBoxPushNotificationViewModelImpl viewModel = new EBoxPushNotificationViewModelImpl(contextProvider.get());
        viewModel.bankService = repositoryProvider.get();
        return viewModel;
    }
}
