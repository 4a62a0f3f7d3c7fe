/*
 * Creates a new EBoxListViewModel from the banking service on each get(); the raw Provider type
 * makes the result an Object.
 */
package app.viewmodel;

import javax.inject.Provider;
import app.repository.BankingService;

public final class SessionDependentFactory implements Provider {
    public final Provider<BankingService> sessionProvider;

    public SessionDependentFactory(Provider<BankingService> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Object get() {
        return new EBoxListViewModel(
                sessionProvider.get()
        );
    }
}
