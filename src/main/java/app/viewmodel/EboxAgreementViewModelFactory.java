package app.viewmodel;

import at.melnemex.mbanking.services.backend.WebSocketService;

import accounts.AccountFinder;

import app.repository.BankingService;

import javax.inject.Provider;

/**
 * Builds an EboxAgreementViewModel and then assigns the three dependencies again through the
 * fields.
 */
public final class EboxAgreementViewModelFactory implements Provider
{
    public final Provider<BankingService> repositoryProvider;
    public final Provider<AccountFinder> accountFinderProvider;
    public final Provider<WebSocketService> webSocketServiceProvider;

    public EboxAgreementViewModelFactory(final Provider<BankingService> provider, final Provider<AccountFinder> provider2, final Provider<WebSocketService> webSocketServiceProvider) {
        this.repositoryProvider = provider;
        this.accountFinderProvider = provider2;
        this.webSocketServiceProvider = webSocketServiceProvider;
    }

    @Override
    public Object get() {
        // Each get call on a provider may return a different instance, so the fields can end up
        // holding instances other than the ones passed to the constructor.
        final BaseTransactionViewModel viewModel = new EboxAgreementViewModel(this.repositoryProvider.get(), this.accountFinderProvider.get(), this.webSocketServiceProvider.get());
        viewModel.repository = this.repositoryProvider.get();
        viewModel.sessionStore = this.accountFinderProvider.get();
        viewModel.webSocketService = this.webSocketServiceProvider.get();
        return viewModel;
    }
}
