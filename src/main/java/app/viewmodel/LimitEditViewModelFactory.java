package app.viewmodel;

import android.content.Context;

import app.repository.BankingService;

import lb.a_2;

/**
 * Creates a new LimitEditViewModel2 on each get() call. The caller must then call setLimitEdit
 * before the view model is used.
 */
public final class LimitEditViewModelFactory implements a_2 {
    public final a_2<Context> contextProvider;

    public final a_2<BankingService> serviceProvider;

    public LimitEditViewModelFactory(a_2<Context> contextProvider, a_2<BankingService> serviceProvider) {
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public Object get() {
        return new LimitEditViewModel2(this.contextProvider.get(), this.serviceProvider.get());
    }
}
