/*
 * Provider that creates a new AuthorizationDeviceListViewModel on each get call, with a repository
 * taken from the repository provider.
 */
package app.viewmodel;

import app.repository.BankingService;

import javax.inject.Provider;

/*
 * ViewModel Factory to provide dependencies to ViewModels.
 */
public final class ServiceProviderFactory implements Provider {
    public final Provider<BankingService> repositoryProvider;

    public ServiceProviderFactory(Provider<BankingService> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        return new AuthorizationDeviceListViewModel(repositoryProvider.get());
    }
}
