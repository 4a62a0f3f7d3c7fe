/*
 * Injection provider that builds a new SepaTransferViewModel on every get call, taking a context,
 * a banking service and an account finder from their own providers at that moment.
 */
package app.transfer;

import android.content.Context;

import app.repository.BankingService;

import accounts.AccountFinder;

import javax.inject.Provider;

public final class ViewModelFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<AccountFinder> settingsProvider;
    public final Provider<BankingService> networkProvider;

    /**
     * Arguments arrive as context, network, settings, matching the view model's constructor rather
     * than the field declaration order.
     */
    public ViewModelFactory(Provider<Context> contextProvider, Provider<BankingService> networkProvider, Provider<AccountFinder> settingsProvider) {
        this.contextProvider = contextProvider;
        this.networkProvider = networkProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        return new SepaTransferViewModel(
                this.contextProvider.get(),
                this.networkProvider.get(),
                this.settingsProvider.get());
    }
}
