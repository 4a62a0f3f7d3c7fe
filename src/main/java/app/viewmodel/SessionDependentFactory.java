package app.viewmodel;

import app.repository.BankingService;

/**
 * Provider that builds an EBoxListViewModel bound to a banking session.
 */
public final class SessionDependentFactory implements lb.a_2 {
    public final lb.a_2<BankingService> sessionProvider;

    public SessionDependentFactory(lb.a_2<BankingService> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Object get() {
        return new EBoxListViewModel(
                sessionProvider.get()
        );
    }
}
