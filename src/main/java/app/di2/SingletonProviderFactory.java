package app.di2;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import token.TokenManager;

public final class SingletonProviderFactory implements Provider {
    public final ServiceModule module;

    public SingletonProviderFactory(ServiceModule module2) {
        this.module = module2;
    }

    @Override
    public Object get() {
        ServiceModule serviceModule = this.module;
        if (serviceModule != null) {
            // The first call creates the shared TokenManager; later calls return the same static
            // instance.
            if (TokenManager.instance == null) {
                TokenManager.instance = new TokenManager();
            }
            TokenManager instance = TokenManager.instance;
            Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
            return instance;
        }
        throw null;
    }
}
