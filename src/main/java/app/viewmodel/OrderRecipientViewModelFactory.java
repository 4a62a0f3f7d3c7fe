/*
 * Supplies a new OrderRecipientViewModel on each get(), taking one Context and one BankingService
 * from its providers; the view model still needs bindRecipient before its actions can run.
 */
package app.viewmodel;

import android.content.Context;

import app.repository.BankingService;

import javax.inject.Provider;

public final class OrderRecipientViewModelFactory implements Provider<OrderRecipientViewModel> {

    public final Provider<Context> contextProvider;

    public final Provider<BankingService> repositoryProvider;

    public OrderRecipientViewModelFactory(Provider<Context> contextProvider, Provider<BankingService> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public OrderRecipientViewModel get() {
        return new OrderRecipientViewModel(contextProvider.get(), repositoryProvider.get());
    }
}
