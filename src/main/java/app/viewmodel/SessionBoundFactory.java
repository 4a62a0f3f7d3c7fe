/*
 * Creates a new DeviceListViewModel from the banking service on each get(); the raw Provider type
 * makes the result an Object.
 */
package app.viewmodel;

import javax.inject.Provider;
import app.repository.BankingService;

public final class SessionBoundFactory implements Provider {
    public final Provider<BankingService> sessionProvider;

    public SessionBoundFactory(Provider<BankingService> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Object get() {
        return new DeviceListViewModel(
                sessionProvider.get()
        );
    }
}
