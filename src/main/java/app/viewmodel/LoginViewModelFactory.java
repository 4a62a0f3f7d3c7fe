/*
 * Builds a new LoginViewModel on each get(), taking its four dependencies from injected Providers.
 * The raw Provider type means get() returns Object, so callers must cast.
 */
package app.viewmodel;

import com.scottyab.rootbeer.RootBeer;

import javax.inject.Provider;
import app.repository.BankingService;

import app.userdata.UserDataStore;

import app.credentials.CredentialStore;

public final class LoginViewModelFactory implements Provider {
    public final Provider<BankingService> sessionProvider;
    public final Provider<CredentialStore> credentialStoreProvider;
    public final Provider<UserDataStore> userDataStoreProvider;
    public final Provider<RootBeer> rootDetectorProvider;

    public LoginViewModelFactory(Provider<BankingService> sessionProvider,
                                 Provider<CredentialStore> credentialStoreProvider,
                                 Provider<UserDataStore> userDataStoreProvider,
                                 Provider<RootBeer> rootDetectorProvider) {
        this.sessionProvider = sessionProvider;
        this.credentialStoreProvider = credentialStoreProvider;
        this.userDataStoreProvider = userDataStoreProvider;
        this.rootDetectorProvider = rootDetectorProvider;
    }

    @Override
    public Object get() {
        LoginViewModel viewModel = new LoginViewModel(
                sessionProvider.get(),
                credentialStoreProvider.get(),
                userDataStoreProvider.get(),
                rootDetectorProvider.get()
        );
        // The first three providers are asked a second time and their results overwrite the fields
        // the constructor set; whether these are the same instances depends on each provider's
        // scope. The rootDetector is not reassigned.
        viewModel.bankingSession = sessionProvider.get();
        viewModel.credentialStore = credentialStoreProvider.get();
        viewModel.userDataStore = userDataStoreProvider.get();
        return viewModel;
    }
}
