package app.viewmodel;

import app.repository.BankingService;

import refresh.RefreshTrigger;

import lb.a_2;

/**
 * Creates a new RefreshViewModel on each get() call. Despite its name, the first provider supplies
 * the refresh trigger.
 */
public final class RefreshViewModelFactory implements a_2 {
    public final a_2<RefreshTrigger> repositoryProvider;

    public final a_2<BankingService> serviceProvider;

    public RefreshViewModelFactory(a_2<RefreshTrigger> repositoryProvider, a_2<BankingService> serviceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public Object get() {
        return new RefreshViewModel(this.repositoryProvider.get(), this.serviceProvider.get());
    }
}
