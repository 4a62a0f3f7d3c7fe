/*
 * On a socket error, schedules a reconnect five seconds later and counts the attempt in the static
 * instanceCount. SocketOpenHandler shares that counter and sets it back to zero once a connection
 * is open. After ten counted failures, no further reconnect is scheduled until that reset.
 */
package app.token;

import at.privatra.sdk.token.BCLog;
import at.privatra.sdk.token.libraries.org.phoenixframework.channels.Lib__IErrorCallback;

import app.util.StringHelper;

import java.util.Timer;

public class ReconnectHandler implements Lib__IErrorCallback {

    private static final String TAG = "BCTokenWebSocketManager";

    public final TokenWebSocketManagerImpl.WebSocketListeners listeners;

    public ReconnectHandler(TokenWebSocketManagerImpl.WebSocketListeners listeners) {
        this.listeners = listeners;

    }

    @Override
    public void onError(String errDetails) {
        TokenWebSocketManagerImpl manager = this.listeners.manager;
        // retry at most 10 times, each after a delay of five seconds
        if (TokenWebSocketManagerImpl.instanceCount < 10) {
            TokenWebSocketManagerImpl.instanceCount++;
            BCLog.d(TAG, StringHelper.stringToBuilder("WebSocket - connection failed, connection attempts: ").append(TokenWebSocketManagerImpl.instanceCount).toString());
            // A new Timer is created for each attempt. ReconnectTask is an inner class bound to
            // this manager instance.
            new Timer().schedule(manager.new ReconnectTask(), 5000L);
        }
    }

}
