/*
 * Supplies onboarding view models through a raw javax.inject Provider, so get() is typed as Object
 * and the caller must cast the result.
 */
package app.viewmodel;

import android.content.Context;

import app.repository.BankingService;

import javax.inject.Provider;

/**
 * Creates a new PrivatraOnboardingViewModel on each get() call, resolving both providers at that
 * moment.
 */
public final class ContextServiceFactory implements Provider {
    public final Provider<Context> contextProvider;

    public final Provider<BankingService> serviceProvider;

    public ContextServiceFactory(Provider<Context> contextProvider, Provider<BankingService> serviceProvider) {
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public Object get() {
        // Passes the context first and the banking service second, matching the view model's
        // constructor order.
        return new PrivatraOnboardingViewModel(this.contextProvider.get(), this.serviceProvider.get());
    }
}
