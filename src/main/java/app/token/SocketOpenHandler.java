/*
 * When the socket opens and the manager's socket exists and reports connected, sets the retry
 * counter shared with ReconnectHandler back to zero. A later failure then starts a fresh series of
 * up to ten reconnects.
 */
package app.token;

import at.privatra.sdk.token.BCLog;
import at.privatra.sdk.token.libraries.org.phoenixframework.channels.Lib__ISocketOpenCallback;

public class SocketOpenHandler implements Lib__ISocketOpenCallback {

    private static final String TAG = "BCTokenWebSocketManager";

    public final TokenWebSocketManagerImpl.WebSocketListeners listeners;

    public SocketOpenHandler(TokenWebSocketManagerImpl.WebSocketListeners listeners) {
        this.listeners = listeners;
    }

    @Override
    public void onOpen() {

        if (listeners.manager.socket != null && listeners.manager.socket.isConnected()) {
            BCLog.d(TAG, "WebSocket - connected, reset retry counter");
            TokenWebSocketManagerImpl.instanceCount = 0;
        }
    }
}
