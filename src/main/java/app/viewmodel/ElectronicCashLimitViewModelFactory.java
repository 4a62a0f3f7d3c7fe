/*
 * Creates a new ElectronicCashLimitViewModel on each get call, passing it the BankingService from
 * the injected provider; no Context is involved.
 */
package app.viewmodel;

import app.repository.BankingService;

import javax.inject.Provider;

public final class ElectronicCashLimitViewModelFactory implements Provider {
    public final Provider<BankingService> repositoryProvider;

    public ElectronicCashLimitViewModelFactory(Provider<BankingService> provider) {
        this.repositoryProvider = provider;
    }

    @Override
    public Object get() {
        return new ElectronicCashLimitViewModel(repositoryProvider.get());
    }
}
