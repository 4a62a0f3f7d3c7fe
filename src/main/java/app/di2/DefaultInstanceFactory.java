package app.di2;

import lb.Provider;

import security.EncryptionHelper;

import h5.b_2;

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
            b_2.q0(encryptionHelper, "Cannot return null from a non-@Nullable @Provides method");
            return encryptionHelper;
        }
        throw null;
    }
}
