/*
 * Creates a new LimitEditViewModel2 on every get(), resolving the context and banking service
 * providers at that moment. The raw Provider types the result as Object.
 */
package app.viewmodel;

import android.content.Context;

import app.repository.BankingService;

import javax.inject.Provider;

public final class LimitEditViewModelFactory implements Provider {
    public final Provider<Context> contextProvider;

    public final Provider<BankingService> serviceProvider;

    public LimitEditViewModelFactory(Provider<Context> contextProvider, Provider<BankingService> serviceProvider) {
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public Object get() {
        return new LimitEditViewModel2(this.contextProvider.get(), this.serviceProvider.get());
    }
}
