package app.viewmodel;

import android.content.Context;

import accounts.AccountFinder;

import app.repository.BankingService;

import lb.a_2;

/**
 * Creates a new AccountTurnoverPushViewModel on each get() call. Despite its name, the third
 * provider supplies the AccountFinder.
 */
public final class TurnoverPushViewModelFactory implements a_2 {
  public final a_2<Context> contextProvider;

  public final a_2<BankingService> serviceProvider;

  public final a_2<AccountFinder> settingsProvider;

  public TurnoverPushViewModelFactory(a_2<Context> contextProvider, a_2<BankingService> serviceProvider, a_2<AccountFinder> settingsProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Object get() {
    return new AccountTurnoverPushViewModel(this.contextProvider.get(), this.serviceProvider.get(), this.settingsProvider.get());
  }
}
