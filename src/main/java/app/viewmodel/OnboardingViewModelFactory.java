package app.viewmodel;

import android.content.Context;

import app.repository.BankingService;

import onboarding.OnboardingRepository;

import credentials.CredentialStore;

import inject.Provider;

/**
 * Builds an OnboardingViewModel; the field names do not match the types they hold.
 */
public final class OnboardingViewModelFactory implements Provider {
  public final Provider<Context> contextProvider;

  /**
   * Holds the CredentialStore provider despite its name.
   */
  public final Provider<CredentialStore> onboardingRepositoryProvider;

  public final Provider<BankingService> repositoryProvider;

  /**
   * Holds the OnboardingRepository provider despite its name.
   */
  public final Provider<OnboardingRepository> userRepositoryProvider;

  public OnboardingViewModelFactory(Provider<Context> provider, Provider<OnboardingRepository> provider2, Provider<CredentialStore> provider3, Provider<BankingService> provider4) {
    this.contextProvider = provider;
    this.userRepositoryProvider = provider2;
    this.onboardingRepositoryProvider = provider3;
    this.repositoryProvider = provider4;
  }

  @Override
  public Object get() {
    Provider<Context> provider = contextProvider;
    Context context = contextProvider.get();
    Provider<OnboardingRepository> provider2 = userRepositoryProvider;
    OnboardingRepository onboardingRepository = userRepositoryProvider.get();
    Provider<CredentialStore> provider3 = onboardingRepositoryProvider;
    CredentialStore credentialStore = onboardingRepositoryProvider.get();
    Provider<BankingService> provider4 = repositoryProvider;
    // Arguments go in constructor order: context, onboarding repository, credential store, banking
    // service.
    return new OnboardingViewModel(context, onboardingRepository, credentialStore, repositoryProvider.get());
  }
}
