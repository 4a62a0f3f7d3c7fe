/*
 * Creates a RefreshViewModel on each get(). repositoryProvider supplies the ClockSource passed as
 * the first argument, and serviceProvider supplies the banking service.
 */
package app.viewmodel;

import app.repository.BankingService;

import app.clock.ClockSource;

import javax.inject.Provider;

public final class RefreshViewModelFactory implements Provider {
    public final Provider<ClockSource> repositoryProvider;

    public final Provider<BankingService> serviceProvider;

    public RefreshViewModelFactory(Provider<ClockSource> repositoryProvider, Provider<BankingService> serviceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public Object get() {
        return new RefreshViewModel(this.repositoryProvider.get(), this.serviceProvider.get());
    }
}
