/*
 * Provides SessionState objects: get returns a new SessionState on every call, and throws
 * NullPointerException through throw null when no module was given. Code that must share one state
 * has to keep the same instance.
 */
package app.di2;

import app.repository.SessionState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EmptyInstanceFactory implements Provider {
    public final AppComponentModule module;

    public EmptyInstanceFactory(AppComponentModule module2) {
        this.module = module2;
    }

    @Override
    public Object get() {
        AppComponentModule appComponentModule = this.module;
        if (appComponentModule != null) {
            SessionState sessionState = new SessionState();
            Preconditions.checkNotNull(sessionState, "Cannot return null from a non-@Nullable @Provides method");
            return sessionState;
        }
        throw null;
    }
}
