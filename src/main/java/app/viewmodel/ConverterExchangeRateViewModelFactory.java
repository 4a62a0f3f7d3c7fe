/*
 * Supplies a new ConverterExchangeRateViewModel on each get(), asking the CredentialStore provider
 * and the ContentRepository provider for one instance each and passing them in the constructor's
 * order, store first.
 */
package app.viewmodel;

import app.content.ContentRepository;

import app.credentials.CredentialStore;

import javax.inject.Provider;

public final class ConverterExchangeRateViewModelFactory implements Provider<ConverterExchangeRateViewModel> {

    public final Provider<CredentialStore> countrySourceProvider;

    public final Provider<ContentRepository> rateRepositoryProvider;

    public ConverterExchangeRateViewModelFactory(Provider<CredentialStore> countrySourceProvider, Provider<ContentRepository> rateRepositoryProvider) {
        this.countrySourceProvider = countrySourceProvider;
        this.rateRepositoryProvider = rateRepositoryProvider;
    }

    @Override
    public ConverterExchangeRateViewModel get() {
        return new ConverterExchangeRateViewModel(countrySourceProvider.get(), rateRepositoryProvider.get());
    }
}
