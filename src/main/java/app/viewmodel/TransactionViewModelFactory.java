/*
 * Supplies a fresh transaction view model on each get() from the banking service, account finder
 * and web socket providers.
 */
package app.viewmodel;

import at.melnemex.mbanking.services.backend.WebSocketService;

import javax.inject.Provider;

import app.repository.BankingService;

import accounts.AccountFinder;

/**
 * Builds a PrivaTraOnboardingViewModel and then sets its repository, session store and web socket
 * service.
 */
public final class TransactionViewModelFactory implements Provider {
  public final Provider<BankingService> repositoryProvider;

  public final Provider<AccountFinder> sessionProvider;

  public final Provider<WebSocketService> webSocketProvider;

  public TransactionViewModelFactory(Provider<BankingService> provider, Provider<AccountFinder> provider2, Provider<WebSocketService> provider3) {
    this.repositoryProvider = provider;
    this.sessionProvider = provider2;
    this.webSocketProvider = provider3;
  }

  @Override
  public Object get() {
    BankingService bankingService = repositoryProvider.get();
    AccountFinder accountFinder = sessionProvider.get();
    BaseTransactionViewModel baseTransactionViewModel = new PrivaTraOnboardingViewModel(bankingService, accountFinder, webSocketProvider.get());
    // Each provider is queried a second time for these field assignments. A provider that returns
    // a new object per call therefore leaves the fields holding different instances from those
    // given to the constructor.
    baseTransactionViewModel.repository = repositoryProvider.get();
    baseTransactionViewModel.sessionStore = sessionProvider.get();
    baseTransactionViewModel.webSocketService = webSocketProvider.get();
    // Returned as Object, so callers cast it to the type they expect.
    return baseTransactionViewModel;
  }
}
