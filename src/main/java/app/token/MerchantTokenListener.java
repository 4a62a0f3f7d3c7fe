package app.token;

import app.util.StringHelper;
import at.privatra.sdk.token.BCLog;
import at.privatra.sdk.token.libraries.org.phoenixframework.channels.Lib__Envelope;
import at.privatra.sdk.token.libraries.org.phoenixframework.channels.Lib__IMessageCallback;

/**
 * Class used to handle the merchant token updates from a channel.
 *
 */
public class MerchantTokenListener implements Lib__IMessageCallback {

    /**
     * Handler of the web socket manager that registered this listener.
     */
    public final TokenWebSocketManagerImpl.WebSocketListeners manager;

    /**
     * Constructor of the class, Used for handling the {@link Lib__Envelope} receiving on a merchant channel.
     * @param manager Reference to the handler of the TokenWebSocketManagerImpl.
     */
    public MerchantTokenListener(TokenWebSocketManagerImpl.WebSocketListeners manager) {
        this.manager = manager;
    }

    @Override
    public void onMessage(Lib__Envelope envelope) {
        // The full payload text is logged at debug level before it is handed on.
        BCLog.d("BCTokenWebSocketManager", StringHelper.stringToBuilder("WebSocket - on merchant token update: ").append(envelope.getPayload().toString()).toString());
        // Payloads on the merchant channel are routed to merchant token handling on the outer
        // manager, reached through this$0, not to loyalty handling.
        TokenWebSocketManagerImpl.handleMerchantToken(manager.manager, envelope.getPayload());
    }
}
