/*
 * Callback for a successful channel join that only writes a debug log line. It keeps no state and
 * notifies no listener.
 */
package app.token;

import at.privatra.sdk.token.BCLog;
import at.privatra.sdk.token.libraries.org.phoenixframework.channels.Lib__Envelope;
import at.privatra.sdk.token.libraries.org.phoenixframework.channels.Lib__IMessageCallback;

public class JoinSuccessHandler implements Lib__IMessageCallback {

    private static final String TAG = "BCTokenWebSocketManager";

    public JoinSuccessHandler() {

    }

    @Override
    public void onMessage(Lib__Envelope envelope) {
        BCLog.d(TAG, "WebSocket - Joined successfully.");
    }
}
