/*
 * Forwards each background change as message 1 with a Boolean payload to GoogleApiManager's
 * handler, so it is handled on that handler's thread rather than the caller's.
 */
package api.internal;

import android.os.Handler;

/**
 * Forwards background state changes to the manager's handler.
 */
public final class BackgroundListener implements RecyclerBindingBase.BackgroundStateListener {

    public final GoogleApiManager client;

    public BackgroundListener(GoogleApiManager client) {
        this.client = client;
    }

    @Override
    public final void onBackgroundStateChanged(boolean isInBackground) {
        Handler handler = client.handler;
        handler.sendMessage(handler.obtainMessage(1, isInBackground));
    }
}
