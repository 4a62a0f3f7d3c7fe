package app.viewmodel;

import at.melnemex.mbanking.services.backend.WebSocketService;

import app.account.AccountFinder;

import app.repository.BankingService;

import lb.a_2;

/**
 * Builds an AffirmationViewModel and then assigns the same three dependencies again through the
 * fields.
 */
public final class AffirmationViewModelFactory implements a_2
{
    public final a_2<BankingService> repositoryProvider;
    public final a_2<AccountFinder> accountFinderProvider;
    public final a_2<WebSocketService> webSocketServiceProvider;

    public AffirmationViewModelFactory(final a_2<BankingService> provider, final a_2<AccountFinder> provider2, final a_2<WebSocketService> webSocketServiceProvider) {
        this.repositoryProvider = provider;
        this.accountFinderProvider = provider2;
        this.webSocketServiceProvider = webSocketServiceProvider;
    }

    @Override
    public Object get() {
        // Each provider is asked twice, so the fields may hold instances other than the ones
        // passed to the constructor.
        final BaseTransactionViewModel viewModel = new AffirmationViewModel(this.repositoryProvider.get(), this.accountFinderProvider.get(), this.webSocketServiceProvider.get());
        viewModel.repository = this.repositoryProvider.get();
        viewModel.accountFinder = this.accountFinderProvider.get();
        viewModel.webSocketService = this.webSocketServiceProvider.get();
        return viewModel;
    }
}
