package app.viewmodel;

import at.melnemex.mbanking.services.backend.WebSocketService;

import app.repository.BankingService;

import account.AccountFinder;

import lb.a_2;

/*
 * ViewModel Factory to provide dependencies to ViewModels.
 */
public final class TransferViewModelFactory implements a_2 {
    public final a_2<BankingService> repositoryProvider;
    public final a_2<AccountFinder> sessionProvider;
    public final a_2<WebSocketService> webSocketServiceProvider;

    public TransferViewModelFactory(a_2<BankingService> repositoryProvider, a_2<AccountFinder> sessionProvider, a_2<WebSocketService> webSocketService) {
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
        this.webSocketServiceProvider = webSocketService;
    }

    @Override
    public Object get() {
        // Creates a LimitEditViewModelImpl. The field assignments after it repeat the constructor
        // arguments, and each get() call may return a different instance depending on the
        // provider.
        BaseTransactionViewModel viewModel = new LimitEditViewModelImpl(repositoryProvider.get(), sessionProvider.get(), webSocketServiceProvider.get());
        viewModel.repository = repositoryProvider.get();
        viewModel.sessionStore = sessionProvider.get();
        viewModel.webSocketService = webSocketServiceProvider.get();
        return viewModel;
    }
}
