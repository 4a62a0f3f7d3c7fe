package app.di2;

import app.repository.SessionState;

import h5.b_2;

import lb.Provider;

public final class EmptyInstanceFactory implements Provider {
    public final AppComponentModule module;

    public EmptyInstanceFactory(AppComponentModule module2) {
        this.module = module2;
    }

    @Override
    public Object get() {
        AppComponentModule appComponentModule = this.module;
        if (appComponentModule != null) {
            // Each call returns a new SessionState, so two callers share state only if they hold
            // the same result.
            SessionState sessionState = new SessionState();
            b_2.q0(sessionState, "Cannot return null from a non-@Nullable @Provides method");
            return sessionState;
        }
        throw null;
    }
}
