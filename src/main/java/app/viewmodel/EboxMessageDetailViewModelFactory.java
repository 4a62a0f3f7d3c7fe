/*
 * Creates an EboxMessageDetailViewModel from one BankingService and one Context taken from the
 * providers on each get call. get returns Object because the raw Provider type is used.
 */
package app.viewmodel;

import android.content.Context;

import app.repository.BankingService;

import javax.inject.Provider;

public final class EboxMessageDetailViewModelFactory implements Provider
{
    public final Provider<BankingService> repositoryProvider;
    public final Provider<Context> contextProvider;

    public EboxMessageDetailViewModelFactory(final Provider<BankingService> provider, final Provider<Context> provider2) {
        this.repositoryProvider = provider;
        this.contextProvider = provider2;
    }

    @Override
    public Object get() {
        return new EboxMessageDetailViewModel(this.repositoryProvider.get(), this.contextProvider.get());
    }
}
