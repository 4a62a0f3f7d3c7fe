package app.di2;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.token.TokenManagerImpl;

import at.privatra.sdk.token.BCTokenManager;

public final class SingletonProviderFactory implements Provider {
    public final ServiceModule module;

    public SingletonProviderFactory(ServiceModule module2) {
        this.module = module2;
    }

    @Override
    public Object get() {
        ServiceModule serviceModule = this.module;
        if (serviceModule != null) {
            // The first call creates the shared token SDK instance; later calls return the same
            // static instance.
            TokenManagerImpl instance = BCTokenManager.Instance.getInstance();
            Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
            return instance;
        }
        throw null;
    }
}
