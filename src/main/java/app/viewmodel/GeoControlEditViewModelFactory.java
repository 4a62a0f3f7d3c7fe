/*
 * Builds a GeoControlEditViewModel on each get() from a BankingService, an AccountFinder and a
 * WebSocketService, passing them to the constructor and then writing them again into the view
 * model's public fields.
 */
package app.viewmodel;

import at.melnemex.mbanking.services.backend.WebSocketService;

import accounts.AccountFinder;

import app.repository.BankingService;

import javax.inject.Provider;

public final class GeoControlEditViewModelFactory implements Provider<GeoControlEditViewModel> {

    public final Provider<BankingService> repositoryProvider;

    public final Provider<AccountFinder> sessionProvider;

    public final Provider<WebSocketService> webSocketServiceProvider;

    public GeoControlEditViewModelFactory(Provider<BankingService> repositoryProvider, Provider<AccountFinder> sessionProvider, Provider<WebSocketService> webSocketServiceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
        this.webSocketServiceProvider = webSocketServiceProvider;
    }

    @Override
    public GeoControlEditViewModel get() {
        // Each provider is asked twice per get(); the field writes below replace what the
        // constructor stored with the second instance each provider returns.
        GeoControlEditViewModel viewModel = new GeoControlEditViewModel(repositoryProvider.get(), sessionProvider.get(), webSocketServiceProvider.get());
        // Member injection of the transaction base view model
        viewModel.repository = repositoryProvider.get();
        viewModel.sessionStore = sessionProvider.get();
        viewModel.webSocketService = webSocketServiceProvider.get();
        return viewModel;
    }
}
