/*
 * Builds a new AuthorizationDeviceDetailViewModel on each get call, taking a BankingService and a
 * Context from the two injected providers. Both providers are asked again on every call, so each
 * view model receives whatever instances they return at that moment.
 */
package app.viewmodel;

import android.content.Context;

import app.repository.BankingService;

import javax.inject.Provider;

public final class AuthorizationDeviceDetailViewModelFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<BankingService> repositoryProvider;

    public AuthorizationDeviceDetailViewModelFactory(Provider<BankingService> provider, Provider<Context> provider2) {
        this.repositoryProvider = provider;
        this.contextProvider = provider2;
    }

    @Override
    public Object get() {
        Provider<BankingService> provider = repositoryProvider;
        Provider<Context> provider2 = contextProvider;
        return new AuthorizationDeviceDetailViewModel(provider.get(), provider2.get());
    }
}
