/*
 * Injection provider that builds a new OnboardingViewModel on every get() from the context,
 * preference store, credential store and banking service providers.
 */
package app.viewmodel;

import android.content.Context;

import app.repository.BankingService;

import app.preferences.PreferenceStore;

import app.credentials.CredentialStore;

import javax.inject.Provider;

public final class OnboardingViewModelFactory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<CredentialStore> credentialStoreProvider;

  public final Provider<BankingService> repositoryProvider;

  public final Provider<PreferenceStore> preferenceStoreProvider;

  public OnboardingViewModelFactory(Provider<Context> provider, Provider<PreferenceStore> provider2, Provider<CredentialStore> provider3, Provider<BankingService> provider4) {
    this.contextProvider = provider;
    this.preferenceStoreProvider = provider2;
    this.credentialStoreProvider = provider3;
    this.repositoryProvider = provider4;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    PreferenceStore preferenceStore = preferenceStoreProvider.get();
    CredentialStore credentialStore = credentialStoreProvider.get();
    return new OnboardingViewModel(context, preferenceStore, credentialStore, repositoryProvider.get());
  }
}
