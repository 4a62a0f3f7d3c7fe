package app.viewmodel;

import android.content.Context;

import app.repository.BankingService;

import lb.a_2;

/**
 * Builds a new detail view model from the repository and context providers on each get call.
 */
public final class EboxMessageDetailViewModelFactory implements a_2
{
    public final a_2<BankingService> repositoryProvider;
    public final a_2<Context> contextProvider;

    public EboxMessageDetailViewModelFactory(final a_2<BankingService> provider, final a_2<Context> provider2) {
        this.repositoryProvider = provider;
        this.contextProvider = provider2;
    }

    @Override
    public Object get() {
        return new EboxMessageDetailViewModel(this.repositoryProvider.get(), this.contextProvider.get());
    }
}
