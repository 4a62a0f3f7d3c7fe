/*
 * Creates a new AccountTurnoverPushViewModel on each get(), resolving all three providers at that
 * moment. The raw Provider types the result as Object.
 */
package app.viewmodel;

import android.content.Context;

import accounts.AccountFinder;

import app.repository.BankingService;

import javax.inject.Provider;

public final class TurnoverPushViewModelFactory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<BankingService> serviceProvider;

  public final Provider<AccountFinder> settingsProvider;

  public TurnoverPushViewModelFactory(Provider<Context> contextProvider, Provider<BankingService> serviceProvider, Provider<AccountFinder> settingsProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Object get() {
    // settingsProvider supplies the AccountFinder, passed last to match the constructor's order of
    // context, service, finder.
    return new AccountTurnoverPushViewModel(this.contextProvider.get(), this.serviceProvider.get(), this.settingsProvider.get());
  }
}
