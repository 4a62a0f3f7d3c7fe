package api.internal;

import android.os.Looper;
import android.os.Message;

import binder.LooperHandler;

/*
 * Handler that runs connection actions on the given looper.
 */
public final class ConnectionHandler extends LooperHandler {

    public final ApiClientManager connectionManager;

    public ConnectionHandler(ApiClientManager connectionManager, Looper looper) {
        super(looper);
        this.connectionManager = connectionManager;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ConnectionAction action = (ConnectionAction) msg.obj;

                // The state may have changed since the action was posted.
                // Double check that the state is consistent with what we think it should be.
                ApiClientManager connectionManager = this.connectionManager;

                if (action == null) {
                    // A null action cannot be checked against the state and fails immediately.
                    throw null;
                }

                connectionManager.lock.lock();
                try {
                    // Compared under the lock so the state cannot change between this check and
                    // the action running.
                    if (connectionManager.state != action.state) {
                        return;
                    }

                    action.run();
                } finally {
                    connectionManager.lock.unlock();
                }
                break;
            case 2:
                // Rethrows on the looper thread an exception posted from elsewhere.
                throw (RuntimeException) msg.obj;
        }
    }
}
