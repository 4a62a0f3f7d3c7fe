/*
 * Builds a BackendContentRepository from three injected providers for the backend service, session
 * state and context. The Provider is raw, so get() returns Object and callers must cast.
 */
package app.content;

import android.content.Context;

import at.melnemex.mbanking.services.backend.BackendService;

import javax.inject.Provider;

import app.repository.SessionState;

public final class ContentRepositoryProvider implements Provider {
    public final Provider<BackendService> backendServiceProvider;
    public final Provider<SessionState> syncStateProvider;
    public final Provider<Context> contextProvider;

    public ContentRepositoryProvider(
            Provider<BackendService> backendServiceProvider,
            Provider<SessionState> syncStateProvider,
            Provider<Context> contextProvider) {
        this.backendServiceProvider = backendServiceProvider;
        this.syncStateProvider = syncStateProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Each call pulls fresh values from the three providers and constructs a new repository
     * instance.
     */
    @Override
    public Object get() {
        return new BackendContentRepository(
                backendServiceProvider.get(), syncStateProvider.get(), contextProvider.get());
    }
}
