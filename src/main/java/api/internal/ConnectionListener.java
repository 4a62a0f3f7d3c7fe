/*
 * Records connection events for a PushAlertSettingsBindingBase into that manager's shared fields,
 * holding the manager's lock for each event. A connect or a failure stores connectionResult and
 * calls notifyStateChanged while the lock is still held. A suspension either goes to the
 * dispatcher and clears both stored results, or marks the manager suspended and goes to its
 * callbacks.
 */
package api.internal;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionListener implements ConnectionEventListener {
    public final PushAlertSettingsBindingBase manager;

    public ConnectionListener(PushAlertSettingsBindingBase manager, ConnectionCoordinator coordinator) {
        this.manager = manager;
    }

    @Override
    public final void onConnected(@Nullable Bundle connectionHint) {
        manager.lock.lock();

        try {
            // The first hint is kept as it is. Each later non-null hint is merged in with putAll,
            // so its keys overwrite equal keys from earlier hints.
            if (manager.connectionHint == null) {
                manager.connectionHint = connectionHint;
            } else if (connectionHint != null) {
                manager.connectionHint.putAll(connectionHint);
            }

            manager.connectionResult = ConnectionResult.e_4;
            PushAlertSettingsBindingBase.notifyStateChanged(manager);
        } finally {
            manager.lock.unlock();
        }

    }

    @Override
    public final void onConnectionSuspended(int cause, boolean flag) {
        manager.lock.lock();

        try {
            // Report the suspension to the callbacks only once, and only while the other result is a success.
            if (manager.suspended || manager.failureResult == null || !manager.failureResult.t0()) {
                // Example: after a first suspension has taken the callbacks path, suspended is
                // true. The next suspension lands here, resets the flag, dispatches, and clears
                // both results.
                manager.suspended = false;
                PushAlertSettingsBindingBase current = manager;
                current.dispatcher.onConnectionSuspended(cause, flag);
                current.failureResult = null;
                current.connectionResult = null;
                return;
            }

            // Reached only when not already suspended and failureResult is non-null with t0()
            // true. Setting the flag sends the next suspension down the dispatcher branch.
            manager.suspended = true;
            manager.callbacks.onConnectionSuspended(cause);
        } finally {
            manager.lock.unlock();
        }

    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        manager.lock.lock();

        try {
            // A failure replaces connectionResult and leaves connectionHint untouched.
            manager.connectionResult = connectionResult;
            PushAlertSettingsBindingBase.notifyStateChanged(manager);
        } finally {
            manager.lock.unlock();
        }

    }
}
