package app.viewmodel;

import app.repository.BankingService;

/**
 * Provider that builds a DeviceListViewModel bound to a banking session.
 */
public final class SessionBoundFactory implements lb.a_2 {
    public final lb.a_2<BankingService> sessionProvider;

    public SessionBoundFactory(lb.a_2<BankingService> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Object get() {
        return new DeviceListViewModel(
                sessionProvider.get()
        );
    }
}
