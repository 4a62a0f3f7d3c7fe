/*
 * Tracks the connection of a group of API clients as a swappable state object and routes calls and
 * callbacks to whichever state is current, starting in DisconnectedState. Methods marked GuardedBy
 * expect the caller to hold the lock already. The callbacks (onConnected, onConnectionSuspended,
 * onResultFailed) and setFailureResult take the lock themselves before touching the state.
 * blockingConnect waits on a Condition made from that same lock, and setFailureResult signals it
 * after switching to DisconnectedState, so a blocked caller wakes and returns the stored failure.
 * ConnectionHandler, built on the given looper, keeps a back reference to this manager.
 */
package api.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.internal.ClientSettings;
import api.internal.SignInClient;
import com.google.android.gms.signin.SignInOptions;
import com.google.android.gms.common.internal.Preconditions;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

import javax.annotation.concurrent.GuardedBy;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

/**
 * Manages the connection state of a set of API clients.
 */
public final class ApiClientManager implements AccountBaseBinding, ConnectionCallbacks {

    public final Lock lock;
    public final Context context;
    public int generation;
    public final GoogleApiAvailabilityLight apiAvailability;
    public final ConnectionReporter reporter;

    /**
     * Set by setFailureResult and returned by blockingConnect when waiting ends outside
     * ConnectedState; while it is null, blockingConnect falls back to code 13.
     */
    @Nullable
    public ConnectionResult failureResult = null;
    public final Map<Api.ClientKey<?>, ConnectionResult> connectionResults = new HashMap<>();

    @Nullable
    public final ClientSettings clientSettings;

    /**
     * Its key set drives dump, so each API in it must have a client under its key in clients, or
     * dump fails the non-null check.
     */
    public final Map<Api<?>, Boolean> requiresSignIn;

    @Nullable
    public final Api.ClientBuilder<? extends SignInClient, SignInOptions> clientBuilder;

    public final Condition condition;

    public final ApiClient apiClient;

    // Clients keyed by their client key
    public final Map<Api.ClientKey<?>, Api.Client> clients;

    public final ConnectionHandler handler;

    /**
     * Volatile so isConnected can read it without the lock; each write in this class happens in
     * the constructor or under the lock.
     */
    @NotOnlyInitialized
    public volatile ConnectionState state;

    public ApiClientManager(Context context, ApiClient apiClient, Lock lock, Looper looper, GoogleApiAvailabilityLight apiAvailability, Map<Api.ClientKey<?>, Api.Client> clients, @Nullable ClientSettings clientSettings,
                            Map<Api<?>, Boolean> requiresSignIn, @Nullable Api.ClientBuilder<? extends SignInClient, SignInOptions> clientBuilder,
                            ArrayList<ListBindingBase> listBindingBases, ConnectionReporter reporter) {
        this.context = context;
        this.lock = lock;

        this.apiAvailability = apiAvailability;
        this.clients = clients;
        this.clientSettings = clientSettings;
        this.requiresSignIn = requiresSignIn;
        this.clientBuilder = clientBuilder;
        this.apiClient = apiClient;

        this.reporter = reporter;

        for (ListBindingBase listBinding : listBindingBases) {
            listBinding.clientManager = this;
        }

        this.handler = new ConnectionHandler(this, looper);
        // The condition comes from the same lock callers hold, so awaitNanos in blockingConnect
        // releases it while waiting and setFailureResult's signalAll reaches those waiters.
        this.condition = lock.newCondition();

        this.state = new DisconnectedState(this);
    }

    /**
     * Starts connecting through the current state.
     */
    @Override
    @GuardedBy("mLock")
    public final void connect() {
        state.connect();
    }

    /**
     * Returns true if we are connected.
     */
    @Override
    public final boolean isConnected() {
        return state instanceof ConnectedState;
    }

    /**
     * Writes the current state and the dump of each client to the writer.
     */
    @Override
    public final void dump(String prefix, @Nullable FileDescriptor fd, PrintWriter writer, @Nullable String[] args) {
        // Nested client dumps are indented two spaces beyond prefix; String.valueOf turns a null
        // prefix into "null" instead of throwing.
        String innerPrefix = String.valueOf(prefix).concat("  ");
        writer.append(prefix).append("mState=").println(state);

        for (Api<?> api : requiresSignIn.keySet()) {
            writer.append(prefix).append(api.name).println(":");
            Api.Client client = clients.get(api.getClientKey());

            Preconditions.checkNotNull(client);

            client.dump(innerPrefix, fd, writer, args);
        }
    }


    /**
     * Connect and wait until the connection complete or until the duration expired
     */
    @Override
    @GuardedBy("mLock")
    public final ConnectionResult blockingConnect(long timeout, TimeUnit unit) {
        this.state.connect();
        // From here timeout holds the remaining nanoseconds: 2 seconds becomes 2000000000, and if
        // a wake-up comes half a second later, awaitNanos returns about 1500000000 for the next
        // round.
        timeout = unit.toNanos(timeout);

        // The state is rechecked after every wake-up, since awaitNanos can return early or
        // spuriously; the loop ends as soon as the state leaves ConnectingState.
        while (this.state instanceof ConnectingState) {
            try {
                if (timeout <= 0) { // while connecting - we just fail if we have no time remaining
                    clearInactive();
                    return new ConnectionResult(14, null);
                }

                // wait for a state change or the timeout
                timeout = this.condition.awaitNanos(timeout);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that awaitNanos cleared and returns code 15 instead
                // of waiting further.
                Thread.currentThread().interrupt();
                return new ConnectionResult(15, null);
            }
        }

        if (state instanceof ConnectedState) {
            return ConnectionResult.e_4;
        }

        // Neither connecting nor connected: a stored failure is returned if there is one,
        // otherwise code 13.
        if (failureResult != null) {
            return failureResult;
        } else {
            return new ConnectionResult(13, null);
        }
    }

    /**
     * Stores the failure result and switches to the disconnected state.
     */
    public final void setFailureResult(@Nullable ConnectionResult result) {
        this.lock.lock();
        try {
            this.failureResult = result;
            // A new state object also turns any ConnectionAction still queued for the old state
            // into a no-op, because ConnectionHandler compares states by identity.
            this.state = new DisconnectedState(this);
            this.state.disconnect();

            // Since the current state is set to DisconnectedState, we should signal all waiting now.
            this.condition.signalAll();
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Forwards a connection failure of an API to the current state.
     */
    @Override
    public final void onResultFailed(@NonNull ConnectionResult connectionResult, @NonNull Api<?> api, boolean isConnecting) {
        // Holding the lock around the delegation keeps setFailureResult from swapping the state in
        // the middle of the call.
        this.lock.lock();
        try {
            this.state.onConnectionFailed(connectionResult, api, isConnecting);
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Clears the stored connection results when the current state reports true.
     */
    @Override
    @GuardedBy("mLock")
    public final void clearInactive() {
        if (this.state.isConnected()) this.connectionResults.clear();
    }

    @Override
    @GuardedBy("mLock")
    public final <A extends Api.BaseClient, T extends ApiPendingResult<? extends Result, A>> T enqueue(@NonNull T call) {
        // prepare runs before the current state receives the call, whichever state that is.
        call.prepare();
        return this.state.enqueue(call);
    }

    @Override
    public final void onConnected(@Nullable Bundle connectionHint) {
        this.lock.lock();
        try {
            this.state.onConnected(connectionHint);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        this.lock.lock();

        try {
            this.state.onConnectionSuspended(cause);
        } finally {
            this.lock.unlock();
        }
    }
}
