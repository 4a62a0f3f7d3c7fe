package app.token;

import app.util.StringHelper;
import at.privatra.sdk.token.BCLog;
import at.privatra.sdk.token.libraries.org.phoenixframework.channels.Lib__Envelope;
import at.privatra.sdk.token.libraries.org.phoenixframework.channels.Lib__IMessageCallback;

/**
 * Class used to handle the messages from a channel.
 *
 */
public class WebSocketMessageListener implements Lib__IMessageCallback {

    /**
     * Handler of the web socket manager that registered this listener.
     */
    public final TokenWebSocketManagerImpl.WebSocketListeners manager;

    /**
     * Constructor of the class, Used for handling the {@link Lib__Envelope} receiving on a channel.
     */
    public WebSocketMessageListener(TokenWebSocketManagerImpl.WebSocketListeners manager) {
        this.manager = manager;
    }

    @Override
    public void onMessage(Lib__Envelope envelope) {

        // The whole payload is logged before handling, so anything it carries appears in the debug
        // log.
        BCLog.d("BCTokenWebSocketManager", StringHelper.stringToBuilder("WebSocket - on message: ").append(envelope.getPayload().toString()).toString());
        // The payload goes to the manager's outer TokenWebSocketManagerImpl, reached through
        // this$0; the handler itself holds no notification logic.
        TokenWebSocketManagerImpl.handleLoyaltyNotification(manager.manager, envelope.getPayload());
    }

}
