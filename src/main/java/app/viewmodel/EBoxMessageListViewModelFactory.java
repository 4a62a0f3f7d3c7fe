/*
 * Creates a new EBoxMessageListViewModel on each get call, taking a BankingService and a Context
 * from the injected providers. The repository comes first and the context second, matching the
 * order of the view model's constructor parameters.
 */
package app.viewmodel;

import android.content.Context;

import app.repository.BankingService;

import javax.inject.Provider;

public final class EBoxMessageListViewModelFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<BankingService> repositoryProvider;

    public EBoxMessageListViewModelFactory(Provider<BankingService> provider, Provider<Context> provider2) {
        this.repositoryProvider = provider;
        this.contextProvider = provider2;
    }

    @Override
    public Object get() {
        Provider<BankingService> provider = repositoryProvider;
        Provider<Context> provider2 = contextProvider;
        return new EBoxMessageListViewModel(provider.get(), provider2.get());
    }
}
