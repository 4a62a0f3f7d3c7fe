/*
 * Answers a "ping" message by pushing "pong" on the manager's channel with the received payload
 * echoed back. An IOException from the push is logged and not rethrown.
 */
package app.token;

import at.privatra.sdk.token.BCLog;
import at.privatra.sdk.token.libraries.org.phoenixframework.channels.Lib__Envelope;
import at.privatra.sdk.token.libraries.org.phoenixframework.channels.Lib__IMessageCallback;

import java.io.IOException;

public class PingHandler implements Lib__IMessageCallback {

    private static final String TAG = "BCTokenWebSocketManager";

    public final TokenWebSocketManagerImpl.WebSocketListeners listeners;

    public PingHandler(TokenWebSocketManagerImpl.WebSocketListeners listeners) {
        this.listeners = listeners;
    }

    @Override
    public void onMessage(Lib__Envelope envelope) {

        try {
            BCLog.d(TAG, "WebSocket - on ping: " + envelope.getPayload().toString());
            // With no channel yet, the ping is only logged and gets no reply.
            if (listeners.manager.channel != null) {
                listeners.manager.channel.push("pong", envelope.getPayload());
            }
        } catch (IOException e) {
            BCLog.e(TAG, e.getMessage());
        }
    }
}
