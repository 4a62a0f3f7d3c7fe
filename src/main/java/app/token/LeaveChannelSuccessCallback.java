/*
 * Channel message callback that logs that a WebSocket channel was left successfully. It then
 * closes the socket of the manager held by the given channel holder, so this outcome and the
 * failed-leave outcome both end with a closed socket.
 */
package app.token;

import at.privatra.sdk.token.BCLog;
import at.privatra.sdk.token.libraries.org.phoenixframework.channels.Lib__Envelope;
import at.privatra.sdk.token.libraries.org.phoenixframework.channels.Lib__IMessageCallback;

public class LeaveChannelSuccessCallback implements Lib__IMessageCallback {

    public final TokenWebSocketManagerImpl.WebSocketChannelHolder callback;

    public LeaveChannelSuccessCallback(TokenWebSocketManagerImpl.WebSocketChannelHolder callback) {
        this.callback = callback;
    }

    @Override
    public void onMessage(Lib__Envelope envelope) {
        BCLog.d("BCTokenWebSocketManager", "WebSocket - Left channel successfully.");
        TokenWebSocketManagerImpl.closeSocket(callback.manager);
    }

}
