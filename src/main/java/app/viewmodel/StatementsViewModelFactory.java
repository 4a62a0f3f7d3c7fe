/*
 * Injection provider that builds a new StatementsViewModel on each get() from the banking service
 * and context providers, querying the repository first.
 */
package app.viewmodel;

import android.content.Context;

import app.repository.BankingService;

import javax.inject.Provider;

public final class StatementsViewModelFactory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<BankingService> repositoryProvider;

  public StatementsViewModelFactory(Provider<BankingService> provider, Provider<Context> provider2) {
    this.repositoryProvider = provider;
    this.contextProvider = provider2;
  }

  @Override
  public Object get() {
    BankingService bankingService = repositoryProvider.get();
    // The context is handed to the constructor, which keeps only the repository.
    return new StatementsViewModel(bankingService, contextProvider.get());
  }
}
