package app.token;

import app.util.StringHelper;
import at.privatra.sdk.token.BCLog;
import at.privatra.sdk.token.libraries.org.phoenixframework.channels.Lib__Envelope;
import at.privatra.sdk.token.libraries.org.phoenixframework.channels.Lib__IMessageCallback;

/**
 * Class used to handle the signature messages from a channel.
 *
 */
public class SignatureListener implements Lib__IMessageCallback {

    /**
     * Handler of the web socket manager that registered this listener.
     */
    public final TokenWebSocketManagerImpl.WebSocketListeners manager;

    /**
     * Constructor of the class, Used for handling the {@link Lib__Envelope} receiving on a signature channel.
     */
    public SignatureListener(TokenWebSocketManagerImpl.WebSocketListeners manager) {
        this.manager = manager;
    }

    @Override
    public void onMessage(Lib__Envelope envelope) {
        // The full payload is logged before handling, so signature contents reach the debug log.
        BCLog.d("BCTokenWebSocketManager", StringHelper.stringToBuilder("WebSocket - on signature: ").append(envelope.getPayload().toString()).toString());
        // Signature payloads go to the outer manager's signature handling through this$0; each
        // channel kind has its own listener class.
        TokenWebSocketManagerImpl.handleSignature(manager.manager, envelope.getPayload());
    }

}
