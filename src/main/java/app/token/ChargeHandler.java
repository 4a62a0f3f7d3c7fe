/*
 * Receives a charge message from the socket channel, logs its payload and passes it unchanged to
 * the payment-result handling of the manager held by the shared listeners. The cached-events path
 * sends "charge" entries to the same method.
 */
package app.token;

import app.util.StringHelper;
import at.privatra.sdk.token.BCLog;
import at.privatra.sdk.token.libraries.org.phoenixframework.channels.Lib__Envelope;
import at.privatra.sdk.token.libraries.org.phoenixframework.channels.Lib__IMessageCallback;

public class ChargeHandler implements Lib__IMessageCallback {
    private static final String TAG = "BCTokenWebSocketManager";

    /**
     * Source of the manager that the payload is forwarded to.
     */
    public final TokenWebSocketManagerImpl.WebSocketListeners listeners;

    public ChargeHandler(TokenWebSocketManagerImpl.WebSocketListeners listeners) {
        this.listeners = listeners;
    }

    @Override
    public void onMessage(Lib__Envelope envelope) {
        BCLog.d(TAG, StringHelper.stringToBuilder("WebSocket - on charge: ").append(envelope.getPayload().toString()).toString());

        // Payment Result
        TokenWebSocketManagerImpl.handlePaymentResult(listeners.manager, envelope.getPayload());
    }
}
