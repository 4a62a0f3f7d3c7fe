/*
 * Connection state for a manager with no live connection. begin disconnects every client in the
 * owner's clients map and then empties the pending scopes. enqueue rejects every call with
 * IllegalStateException, and the three event callbacks do nothing. connect, under the owner's
 * lock, replaces the owner's state with a ConnectingState built from the owner's settings. It
 * starts that state and wakes the threads waiting on the owner's condition.
 */
package api.internal;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

import java.util.Collections;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

public final class DisconnectedState implements ConnectionState {

    @NotOnlyInitialized
    public final ApiClientManager owner;

    public DisconnectedState(ApiClientManager manager) {
        owner = manager;
    }

    @Override
    public final void begin() {
        for (c5.a_2.f_2 client : owner.clients.values()) {
            client.disconnect();
        }

        // Done only after every client has been told to disconnect. Collections.emptySet() is
        // immutable, so callers must replace this set rather than add to it.
        owner.callbacks.pendingScopes = Collections.emptySet();
    }

    @Override
    public final boolean isConnected() {
        return true;
    }

    @Override
    public final void connect() {
        ApiClientManager manager = owner;
        manager.lock.lock();

        try {
            manager.state = new ConnectingState(manager, manager.clientSettings, manager.requiresSignIn, manager.apiAvailability, manager.clientBuilder, manager.lock, manager.context);
            // The new state is begun before signalAll. Because the lock is held throughout, a
            // woken waiter only sees the state after it has started.
            manager.state.begin();
            manager.condition.signalAll();
        } finally {
            manager.lock.unlock();
        }

    }

    @Override
    public final <A extends c5.a_2.b_2, T extends ApiPendingResult<? extends c5.h_2, A>> T enqueue(T apiPendingResult) {
        throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result, c5.a_2<?> api, boolean flag) {
    }

    @Override
    public final void onConnected(@Nullable Bundle connectionHint) {
    }

    @Override
    public final void onConnectionSuspended(int cause) {
    }
}
