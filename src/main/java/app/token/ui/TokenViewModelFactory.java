/*
 * Supplies TokenViewModel instances for dependency injection: each get() fetches a session,
 * context, credential store and disposer service from its providers and builds a new view model
 * from them.
 */
package app.token.ui;

import android.content.Context;

import javax.inject.Provider;

import app.credentials.CredentialStore;
import banking.environment.DisposerService;
import token.TokenSession;

public final class TokenViewModelFactory implements Provider<TokenViewModel> {
    public final Provider<Context> contextProvider;
    public final Provider<CredentialStore> credentialStoreProvider;
    public final Provider<DisposerService> disposerServiceProvider;
    public final Provider<TokenSession> tokenSessionProvider;

    public TokenViewModelFactory(Provider<TokenSession> provider, Provider<Context> provider2, Provider<CredentialStore> provider3, Provider<DisposerService> provider4) {
        this.tokenSessionProvider = provider;
        this.contextProvider = provider2;
        this.credentialStoreProvider = provider3;
        this.disposerServiceProvider = provider4;
    }

    @Override
    public TokenViewModel get() {
        Provider<TokenSession> tokenSession = this.tokenSessionProvider;
        Provider<Context> context = this.contextProvider;
        Provider<CredentialStore> credentialStore = this.credentialStoreProvider;
        Provider<DisposerService> disposerService = this.disposerServiceProvider;
        // Every call builds a new view model, but whether the session is shared, and so whether
        // the SDK is set up only once, depends on what tokenSessionProvider returns.
        return new TokenViewModel(tokenSession.get(), context.get(), credentialStore.get(), disposerService.get());
    }
}
