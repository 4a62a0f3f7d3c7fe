/*
 * Callback for a failed channel join that only writes a debug log line. It keeps no state and
 * starts no retry.
 */
package app.token;

import at.privatra.sdk.token.BCLog;
import at.privatra.sdk.token.libraries.org.phoenixframework.channels.Lib__Envelope;
import at.privatra.sdk.token.libraries.org.phoenixframework.channels.Lib__IMessageCallback;

public class JoinErrorHandler implements Lib__IMessageCallback {

    private static final String TAG = "BCTokenWebSocketManager";

    public JoinErrorHandler() {

    }

    @Override
    public void onMessage(Lib__Envelope envelope) {
        BCLog.d(TAG, "WebSocket - Unable to join.");
    }
}
