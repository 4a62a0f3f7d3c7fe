package app.viewmodel;

import app.repository.BankingService;

import app.userdata.UserDataStore;

import app.credentials.CredentialStore;

/**
 * Provider that builds a LoginViewModel with its stores and root detector.
 */
public final class LoginViewModelFactory implements lb.a_2 {
    public final lb.a_2<BankingService> sessionProvider;
    public final lb.a_2<CredentialStore> credentialStoreProvider;
    public final lb.a_2<UserDataStore> userDataStoreProvider;
    public final lb.a_2<ca.b_2> rootDetectorProvider;

    public LoginViewModelFactory(lb.a_2<BankingService> sessionProvider,
                                 lb.a_2<CredentialStore> credentialStoreProvider,
                                 lb.a_2<UserDataStore> userDataStoreProvider,
                                 lb.a_2<ca.b_2> rootDetectorProvider) {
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
        // Three fields are set again from fresh get() calls; rootDetector keeps the constructor
        // value.
        viewModel.bankingSession = sessionProvider.get();
        viewModel.credentialStore = credentialStoreProvider.get();
        viewModel.userDataStore = userDataStoreProvider.get();
        return viewModel;
    }
}
