package api.internal;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Callbacks for connection state changes.
 */
public interface ConnectionCallbacks {
    /**
     * Called upon connection.
     *
     * @param connectionHint a {@link Bundle} of data provided by the service. May be null.
     */
    void onConnected(@Nullable Bundle connectionHint);

    /**
     * Called upon losing the connection.
     *
     * @param cause The reason for the disconnection.
     */
    void onConnectionSuspended(int cause);
}
