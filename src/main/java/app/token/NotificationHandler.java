/*
 * Receives a notification message from the socket channel, logs its payload and passes it
 * unchanged to the notification handling of the manager held by the shared listeners. The
 * cached-events path sends "notification" entries to the same method.
 */
package app.token;

import app.util.StringHelper;
import at.privatra.sdk.token.BCLog;
import at.privatra.sdk.token.libraries.org.phoenixframework.channels.Lib__Envelope;
import at.privatra.sdk.token.libraries.org.phoenixframework.channels.Lib__IMessageCallback;

public class NotificationHandler implements Lib__IMessageCallback {

    private static final String TAG = "BCTokenWebSocketManager";

    /**
     * Source of the manager that the payload is forwarded to.
     */
    public final TokenWebSocketManagerImpl.WebSocketListeners listeners;

    public NotificationHandler(TokenWebSocketManagerImpl.WebSocketListeners listeners) {
        this.listeners = listeners;
    }

    @Override
    public void onMessage(Lib__Envelope envelope) {
        BCLog.d(TAG, StringHelper.stringToBuilder("WebSocket - on notification: ").append(envelope.getPayload().toString()).toString());

        TokenWebSocketManagerImpl.handleNotification(listeners.manager, envelope.getPayload());
    }


}
