/*
 * Supplies a new AccountGroupsViewModel on each get(), passing one BankingService and one
 * AccountFinder from its providers to the constructor in that order, with no field writes
 * afterwards.
 */
package app.viewmodel;

import accounts.AccountFinder;

import app.repository.BankingService;

import javax.inject.Provider;

public final class RepositoryViewModelFactory implements Provider<AccountGroupsViewModel> {

    public final Provider<BankingService> repositoryProvider;

    public final Provider<AccountFinder> sessionProvider;

    public RepositoryViewModelFactory(Provider<BankingService> repositoryProvider, Provider<AccountFinder> sessionProvider) {
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public AccountGroupsViewModel get() {
        return new AccountGroupsViewModel(repositoryProvider.get(), sessionProvider.get());
    }
}
