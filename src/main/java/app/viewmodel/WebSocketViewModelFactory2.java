/*
 * Builds a TransactionViewModel on each get call from three providers: one for the banking
 * service, one for an AccountFinder and one for the WebSocketService. The result is held as a
 * BaseTransactionViewModel, and that base type's repository, sessionStore and webSocketService
 * fields are assigned before the instance is returned.
 */
package app.viewmodel;

import at.melnemex.mbanking.services.backend.WebSocketService;

import app.repository.BankingService;

import accounts.AccountFinder;

import javax.inject.Provider;

public final class WebSocketViewModelFactory2 implements Provider {
    public final Provider<BankingService> apiProvider;
    public final Provider<AccountFinder> configProvider;
    public final Provider<WebSocketService> webSocketProvider;

    public WebSocketViewModelFactory2(Provider<BankingService> provider, Provider<AccountFinder> provider2, Provider<WebSocketService> provider3) {
        this.apiProvider = provider;
        this.configProvider = provider2;
        this.webSocketProvider = provider3;
    }

    @Override
    public Object get() {
        Provider<BankingService> provider = apiProvider;
        Provider<AccountFinder> provider2 = configProvider;
        Provider<WebSocketService> provider3 = webSocketProvider;
        // Each provider is asked twice, once for the constructor and once for the matching field,
        // so the fields end up holding whatever the second calls return.
        BaseTransactionViewModel transactionViewModel = new TransactionViewModel(provider.get(), provider2.get(), provider3.get());
        // the base fields are injected again after construction
        transactionViewModel.repository = provider.get();
        transactionViewModel.sessionStore = provider2.get();
        transactionViewModel.webSocketService = provider3.get();
        return transactionViewModel;
    }
}
