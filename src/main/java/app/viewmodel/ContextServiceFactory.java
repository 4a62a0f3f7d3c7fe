package app.viewmodel;

import android.content.Context;

import app.repository.BankingService;

import lb.a_2;

/**
 * Creates a new PrivatraOnboardingViewModel on each get() call, resolving both providers at that
 * moment.
 */
public final class ContextServiceFactory implements a_2 {
    public final a_2<Context> contextProvider;

    public final a_2<BankingService> serviceProvider;

    public ContextServiceFactory(a_2<Context> contextProvider, a_2<BankingService> serviceProvider) {
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public Object get() {
        return new PrivatraOnboardingViewModel(this.contextProvider.get(), this.serviceProvider.get());
    }
}
