/*
 * Provider that builds a LimitEditViewModelImpl, typed as BaseTransactionViewModel, from
 * repository, session and WebSocket providers. After construction it assigns the three public
 * fields again from new get calls, so each provider is asked twice per get and the instance keeps
 * the values from the second call.
 */
package app.viewmodel;

import at.melnemex.mbanking.services.backend.WebSocketService;

import app.repository.BankingService;

import accounts.AccountFinder;

import javax.inject.Provider;

/*
 * ViewModel Factory to provide dependencies to ViewModels.
 */
public final class TransferViewModelFactory implements Provider {
    public final Provider<BankingService> repositoryProvider;
    public final Provider<AccountFinder> sessionProvider;
    public final Provider<WebSocketService> webSocketServiceProvider;

    public TransferViewModelFactory(Provider<BankingService> repositoryProvider, Provider<AccountFinder> sessionProvider, Provider<WebSocketService> webSocketService) {
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
        this.webSocketServiceProvider = webSocketService;
    }

    @Override
    public Object get() {
        BaseTransactionViewModel viewModel = new LimitEditViewModelImpl(repositoryProvider.get(), sessionProvider.get(), webSocketServiceProvider.get());
        viewModel.repository = repositoryProvider.get();
        viewModel.sessionStore = sessionProvider.get();
        viewModel.webSocketService = webSocketServiceProvider.get();
        return viewModel;
    }
}
