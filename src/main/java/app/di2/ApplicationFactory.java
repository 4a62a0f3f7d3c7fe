/*
 * Provides the application object stored in AppModule, failing with a NullPointerException from
 * checkNotNull when that field is null.
 */
package app.di2;

import at.melnemex.mbanking.app.MelneMexApp;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationFactory implements Provider {
    public final AppModule module;

    public ApplicationFactory(AppModule module2) {
        this.module = module2;
    }

    @Override
    public Object get() {
        MelneMexApp app = this.module.app;
        Preconditions.checkNotNull(app, "Cannot return null from a non-@Nullable @Provides method");
        return app;
    }
}
