/*
 * Supplies a new ContactDataViewModel on each get(), built from a Context, a BankingService, an
 * AccountFinder and a WebSocketService, and then writes the last three again into its public
 * fields.
 */
package app.viewmodel;

import android.content.Context;

import at.melnemex.mbanking.services.backend.WebSocketService;

import accounts.AccountFinder;

import app.repository.BankingService;

import javax.inject.Provider;

public final class WebSocketViewModelFactory implements Provider<ContactDataViewModel> {

    public final Provider<Context> contextProvider;
    public final Provider<BankingService> repositoryProvider;
    public final Provider<AccountFinder> sessionProvider;
    public final Provider<WebSocketService> webSocketServiceProvider;

    public WebSocketViewModelFactory(final Provider<Context> contextProvider, final Provider<BankingService> repositoryProvider, final Provider<AccountFinder> sessionProvider, final Provider<WebSocketService> webSocketServiceProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
        this.webSocketServiceProvider = webSocketServiceProvider;
    }

    @Override
    public ContactDataViewModel get() {
        // Unlike the authorization device factory, the repository comes before the session store
        // here. Every provider except the Context one is asked twice, and the later field writes
        // keep the second instance each returns.
        ContactDataViewModel viewModel = new ContactDataViewModel(contextProvider.get(), repositoryProvider.get(), sessionProvider.get(), webSocketServiceProvider.get());
        // Member injection of the transaction base view model
        viewModel.repository = repositoryProvider.get();
        viewModel.sessionStore = sessionProvider.get();
        viewModel.webSocketService = webSocketServiceProvider.get();
        return viewModel;
    }
}
