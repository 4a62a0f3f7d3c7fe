/*
 * Injection provider that builds a new TransferOrdersViewModel on each get(), pulling the banking
 * service, account selector, context and account finder from their own providers at that moment.
 */
package app.viewmodel;

import android.content.Context;

import accounts.AccountFinder;

import app.accounts.AccountSelector;

import app.repository.BankingService;

import javax.inject.Provider;

public final class AccountViewModelFactory implements Provider {
  public final Provider<AccountSelector> dataProvider;

  public final Provider<Context> contextProvider;

  public final Provider<BankingService> repositoryProvider;

  public final Provider<AccountFinder> sessionProvider;

  public AccountViewModelFactory(Provider<BankingService> provider, Provider<AccountSelector> provider2, Provider<Context> provider3, Provider<AccountFinder> provider4) {
    this.repositoryProvider = provider;
    this.dataProvider = provider2;
    this.contextProvider = provider3;
    this.sessionProvider = provider4;
  }

  @Override
  public Object get() {
    BankingService bankingService = repositoryProvider.get();
    AccountSelector accountSelector = dataProvider.get();
    Context context = contextProvider.get();
    return new TransferOrdersViewModel(bankingService, accountSelector, context, sessionProvider.get());
  }
}
