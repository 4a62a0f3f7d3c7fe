package app.viewmodel;

import at.melnemex.mbanking.services.backend.WebSocketService;

import e2.AccountFinder;

import app.repository.BankingService;

/**
 * Provider that builds a StrongAuthenticationViewModel and then assigns its three dependencies to
 * the fields again, each from a fresh provider call.
 */
public final class StrongAuthenticationViewModelFactory implements lb.a_2 {
    public final lb.a_2<BankingService> bankServiceProvider;
    public final lb.a_2<AccountFinder> accountServiceProvider;
    public final lb.a_2<WebSocketService> webSocketServiceProvider;

    public StrongAuthenticationViewModelFactory(lb.a_2<BankingService> bankService, lb.a_2<AccountFinder> sessionStore, lb.a_2<WebSocketService> webSocketService) {
        this.bankServiceProvider = bankService;
        this.accountServiceProvider = sessionStore;
        this.webSocketServiceProvider = webSocketService;
    }

    @Override
    public Object get() {
        StrongAuthenticationViewModel strongAuthenticationViewModel =
                new StrongAuthenticationViewModel(bankServiceProvider.get(),
                        accountServiceProvider.get(),
                        webSocketServiceProvider.get());
        strongAuthenticationViewModel.repository = bankServiceProvider.get();
        strongAuthenticationViewModel.sessionStore = accountServiceProvider.get();
        strongAuthenticationViewModel.webSocketService = webSocketServiceProvider.get();
        return strongAuthenticationViewModel;
    }

}
