/*
 * Provider that builds a StrongAuthenticationViewModel from three injected providers. It passes
 * their values to the constructor. It then assigns the repository, sessionStore and
 * webSocketService fields again from fresh get() calls. As a result, each provider is asked twice
 * per view model, and the fields end up holding the second values.
 */
package app.viewmodel;

import javax.inject.Provider;
import at.melnemex.mbanking.services.backend.WebSocketService;

import accounts.AccountFinder;

import app.repository.BankingService;

public final class StrongAuthenticationViewModelFactory implements Provider {
    public final Provider<BankingService> bankServiceProvider;
    public final Provider<AccountFinder> accountServiceProvider;
    public final Provider<WebSocketService> webSocketServiceProvider;

    public StrongAuthenticationViewModelFactory(Provider<BankingService> bankService, Provider<AccountFinder> sessionStore, Provider<WebSocketService> webSocketService) {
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
        // If a provider returns a new instance on each call, these assignments replace the
        // instances passed to the constructor.
        strongAuthenticationViewModel.repository = bankServiceProvider.get();
        strongAuthenticationViewModel.sessionStore = accountServiceProvider.get();
        strongAuthenticationViewModel.webSocketService = webSocketServiceProvider.get();
        return strongAuthenticationViewModel;
    }

}
