package app.viewmodel;

import app.repository.BankingService;

import lb.a_2;

/*
 * ViewModel Factory to provide dependencies to ViewModels.
 */
public final class ServiceProviderFactory implements a_2 {
    /**
     * Provider for AuthorizationDeviceListViewModel; get() creates a new instance on every call.
     */
    public final a_2<BankingService> repositoryProvider;

    public ServiceProviderFactory(a_2<BankingService> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        return new AuthorizationDeviceListViewModel(repositoryProvider.get());
    }
}
