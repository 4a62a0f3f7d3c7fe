/*
 * Creates a new PushNotificationSettingsViewModel3 on each get(), passing the context, banking
 * service and AccountFinder taken fresh from their Providers. Because the Provider is raw, get()
 * returns Object and the caller casts it.
 */
package app.viewmodel;

import javax.inject.Provider;
import android.content.Context;

import app.repository.BankingService;

import accounts.AccountFinder;

public final class ServiceBundleFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<BankingService> sessionProvider;
    /**
     * Supplies the AccountFinder passed as the view model's third argument.
     */
    public final Provider<AccountFinder> userDataProvider;

    public ServiceBundleFactory(Provider<Context> contextProvider,
                                Provider<BankingService> sessionProvider,
                                Provider<AccountFinder> userDataProvider) {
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
