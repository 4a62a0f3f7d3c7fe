package app.viewmodel;

import android.content.Context;

import app.repository.BankingService;

import app.accounts.AccountFinder;

/**
 * Provider that builds a PushNotificationSettingsViewModel3 from a context, a session and an
 * account finder.
 */
public final class ServiceBundleFactory implements lb.a_2 {
    public final lb.a_2<Context> contextProvider;
    public final lb.a_2<BankingService> sessionProvider;
    public final lb.a_2<AccountFinder> userDataProvider;

    public ServiceBundleFactory(lb.a_2<Context> contextProvider,
                                lb.a_2<BankingService> sessionProvider,
                                lb.a_2<AccountFinder> userDataProvider) {
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
        this.userDataProvider = userDataProvider;
    }

    @Override
    public Object get() {
        return new PushNotificationSettingsViewModel3(
                contextProvider.get(),
                sessionProvider.get(),
                userDataProvider.get()
        );
    }
}
