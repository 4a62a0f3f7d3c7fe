/*
 * Receives an order message from the socket channel, logs its payload and passes it unchanged to
 * the approve handling of the manager held by the shared listeners. The cached-events path sends
 * "order" entries to the same method.
 */
package app.token;

import app.util.StringHelper;
import at.privatra.sdk.token.BCLog;
import at.privatra.sdk.token.libraries.org.phoenixframework.channels.Lib__Envelope;
import at.privatra.sdk.token.libraries.org.phoenixframework.channels.Lib__IMessageCallback;

public class OrderHandler implements Lib__IMessageCallback {

    private static final String TAG = "BCTokenWebSocketManager";

    /**
     * Source of the manager that the payload is forwarded to.
     */
    public final TokenWebSocketManagerImpl.WebSocketListeners listeners;

    public OrderHandler(TokenWebSocketManagerImpl.WebSocketListeners listeners) {
        this.listeners = listeners;
    }

    @Override
    public void onMessage(Lib__Envelope envelope) {

        BCLog.d(TAG, StringHelper.stringToBuilder("WebSocket - on order: ").append(envelope.getPayload().toString()).toString());
        // Payment Approve
        TokenWebSocketManagerImpl.handleApprove(listeners.manager, envelope.getPayload());
    }
}
