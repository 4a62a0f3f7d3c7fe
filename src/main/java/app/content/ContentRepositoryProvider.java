package app.content;

import android.content.Context;

import at.melnemex.mbanking.services.backend.BackendService;

import lb.a_2;

import app.repository.SessionState;

/**
 * Builds a new BackendContentRepository on every get(), pulling its dependencies from the given
 * providers at that moment.
 */
public final class ContentRepositoryProvider implements a_2 {
    public final a_2<BackendService> backendServiceProvider;
    public final a_2<SessionState> syncStateProvider;
    public final a_2<Context> contextProvider;

    public ContentRepositoryProvider(
            a_2<BackendService> backendServiceProvider,
            a_2<SessionState> syncStateProvider,
            a_2<Context> contextProvider) {
        this.backendServiceProvider = backendServiceProvider;
        this.syncStateProvider = syncStateProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Each call returns a separate instance with no shared state apart from the CacheRepository
     * singleton.
     */
    @Override
    public Object get() {
        return new BackendContentRepository(
                backendServiceProvider.get(), syncStateProvider.get(), contextProvider.get());
    }
}
