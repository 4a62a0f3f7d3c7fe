/*
 * Supplies a new AuthorizationDeviceViewModel on each get(), built from a Context, an
 * AccountFinder, a BankingService and a WebSocketService, and then writes the last three again
 * into the view model's public fields.
 */
package app.viewmodel;

import android.content.Context;

import at.melnemex.mbanking.services.backend.WebSocketService;

import accounts.AccountFinder;

import app.repository.BankingService;

import javax.inject.Provider;

public final class PushWebSocketViewModelFactory implements Provider<AuthorizationDeviceViewModel> {

    public final Provider<Context> contextProvider;
    public final Provider<BankingService> repositoryProvider;
    public final Provider<AccountFinder> sessionProvider;
    public final Provider<WebSocketService> webSocketServiceProvider;

    public PushWebSocketViewModelFactory(final Provider<Context> contextProvider, final Provider<AccountFinder> sessionProvider, final Provider<BankingService> repositoryProvider, final Provider<WebSocketService> webSocketServiceProvider) {
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = repositoryProvider;
        this.webSocketServiceProvider = webSocketServiceProvider;
    }

    @Override
    public AuthorizationDeviceViewModel get() {
        // The constructor takes the session store before the repository. Every provider except the
        // Context one is asked twice per get(), and the later field writes keep the second
        // instance each returns.
        AuthorizationDeviceViewModel viewModel = new AuthorizationDeviceViewModel(contextProvider.get(), sessionProvider.get(), repositoryProvider.get(), webSocketServiceProvider.get());
        // Member injection of the transaction base view model
        viewModel.repository = repositoryProvider.get();
        viewModel.sessionStore = sessionProvider.get();
        viewModel.webSocketService = webSocketServiceProvider.get();
        return viewModel;
    }
}
