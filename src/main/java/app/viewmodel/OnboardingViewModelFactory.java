package app.viewmodel;

import android.content.Context;

import app.repository.BankingService;

import app.preferences.PreferenceStore;

import app.credentials.CredentialStore;

import javax.inject.Provider;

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
   * Holds the PreferenceStore provider despite its name.
   */
  public final Provider<PreferenceStore> userRepositoryProvider;

  public OnboardingViewModelFactory(Provider<Context> provider, Provider<PreferenceStore> provider2, Provider<CredentialStore> provider3, Provider<BankingService> provider4) {
    this.contextProvider = provider;
    this.userRepositoryProvider = provider2;
    this.onboardingRepositoryProvider = provider3;
    this.repositoryProvider = provider4;
  }

  @Override
  public Object get() {
    Provider<Context> provider = contextProvider;
    Context context = contextProvider.get();
    Provider<PreferenceStore> provider2 = userRepositoryProvider;
    PreferenceStore onboardingRepository = userRepositoryProvider.get();
    Provider<CredentialStore> provider3 = onboardingRepositoryProvider;
    CredentialStore credentialStore = onboardingRepositoryProvider.get();
    Provider<BankingService> provider4 = repositoryProvider;
    // Arguments go in constructor order: context, onboarding repository, credential store, banking
    // service.
    return new OnboardingViewModel(context, onboardingRepository, credentialStore, repositoryProvider.get());
  }
}
