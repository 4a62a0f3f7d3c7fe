/*
 * Adapts a ConnectionStatusSource to g5.t_2: isConnected forwards to the wrapped source on every
 * call, and s always returns null.
 */
package api.internal;

import android.os.Bundle;

import androidx.annotation.Nullable;

public final class ConnectedStatusProvider implements g5.t_2 {
    public final ConnectionStatusSource manager;

    public ConnectedStatusProvider(ConnectionStatusSource manager) {
        this.manager = manager;
    }

    @Override
    public final boolean isConnected() {
        return this.manager.isConnected();
    }

    @Nullable
    @Override
    public final Bundle s() {
        return null;
    }
}
