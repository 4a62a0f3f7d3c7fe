/*
 * Creates a new TransferViewModel on each get() from the banking service, AccountFinder and
 * WebSocketService providers, and returns it as Object through the raw Provider type.
 */
package app.viewmodel;

import javax.inject.Provider;
import at.melnemex.mbanking.services.backend.WebSocketService;

import app.repository.BankingService;

import accounts.AccountFinder;

public final class WebSocketSessionFactory implements Provider {
    public final Provider<BankingService> sessionProvider;
    public final Provider<AccountFinder> userDataProvider;
    public final Provider<WebSocketService> webSocketProvider;

    public WebSocketSessionFactory(Provider<BankingService> sessionProvider,
                                   Provider<AccountFinder> userDataProvider,
                                   Provider<WebSocketService> webSocketProvider) {
        this.sessionProvider = sessionProvider;
        this.userDataProvider = userDataProvider;
        this.webSocketProvider = webSocketProvider;
    }

    @Override
    public Object get() {
        BaseTransactionViewModel viewModel = new TransferViewModel(
                sessionProvider.get(),
                userDataProvider.get(),
                webSocketProvider.get()
        );
        // After construction each provider is asked again and the results are written into the
        // BaseTransactionViewModel fields repository, sessionStore and webSocketService, replacing
        // whatever the constructor stored.
        viewModel.repository = sessionProvider.get();
        viewModel.sessionStore = userDataProvider.get();
        viewModel.webSocketService = webSocketProvider.get();
        return viewModel;
    }
}
