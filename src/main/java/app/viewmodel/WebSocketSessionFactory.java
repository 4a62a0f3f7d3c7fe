package app.viewmodel;

import at.melnemex.mbanking.services.backend.WebSocketService;

import app.repository.BankingService;

import app.accounts.AccountFinder;

/**
 * Provider that builds a TransferViewModel from injected providers.
 */
public final class WebSocketSessionFactory implements lb.a_2 {
    public final lb.a_2<BankingService> sessionProvider;
    public final lb.a_2<AccountFinder> userDataProvider;
    public final lb.a_2<WebSocketService> webSocketProvider;

    public WebSocketSessionFactory(lb.a_2<BankingService> sessionProvider,
                                   lb.a_2<AccountFinder> userDataProvider,
                                   lb.a_2<WebSocketService> webSocketProvider) {
        this.sessionProvider = sessionProvider;
        this.userDataProvider = userDataProvider;
        this.webSocketProvider = webSocketProvider;
    }

    @Override
    public Object get() {
        BaseWebSocketViewModel viewModel = new TransferViewModel(
                sessionProvider.get(),
                userDataProvider.get(),
                webSocketProvider.get()
        );
        // The fields are set again after construction, each from a fresh get() call, so they hold
        // whatever the providers return on this second call.
        viewModel.bankingSession = sessionProvider.get();
        viewModel.accountFinder = userDataProvider.get();
        viewModel.webSocketService = webSocketProvider.get();
        return viewModel;
    }
}
