/*
 * Provides the process-wide TokenSession. The first get creates it with the host from the SDK_HOST
 * build config field and attaches the CredentialStore as its storage. Later calls return that same
 * static instance.
 */
package app.di2;

import android.content.Context;

import app.lzma.JsonUtil;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.credentials.CredentialStore;

import token.TokenSession;

public final class SdkHostFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<CredentialStore> configProvider;
    public final ServiceModule module;

    public SdkHostFactory(ServiceModule module2, Provider<Context> context2, Provider<CredentialStore> config2) {
        this.module = module2;
        this.contextProvider = context2;
        this.configProvider = config2;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        CredentialStore config = this.configProvider.get();
        ServiceModule serviceModule = this.module;
        if (serviceModule != null) {
            String sdkHost = (String) JsonUtil.getBuildConfigField(context, "SDK_HOST");
            // SDK_HOST is read on every call, but only the first call uses it. Storage is set only
            // when the session is created, so a CredentialStore from a later call is not attached.
            if (TokenSession.instance == null) {
                (TokenSession.instance = new TokenSession(sdkHost)).storage = config;
            }
            TokenSession instance = TokenSession.instance;
            Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
            return instance;
        }
        throw null;
    }
}
