package app.di2;

import javax.inject.Provider;

import security.EncryptionHelper;

import dagger.internal.Preconditions;

public final class DefaultInstanceFactory implements Provider {
    public final AppModule module;

    public DefaultInstanceFactory(AppModule module2) {
        this.module = module2;
    }

    @Override
    public Object get() {
        // Each call creates a new EncryptionHelper. A null module ends in throw null, which throws
        // NullPointerException.
        AppModule appModule = this.module;
        if (appModule != null) {
            EncryptionHelper encryptionHelper = new EncryptionHelper();
            Preconditions.checkNotNull(encryptionHelper, "Cannot return null from a non-@Nullable @Provides method");
            return encryptionHelper;
        }
        throw null;
    }
}
