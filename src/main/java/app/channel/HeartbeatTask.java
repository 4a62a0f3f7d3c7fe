/*
 * HeartbeatTask is a TimerTask that, each time its timer fires, builds a heartbeat envelope on the
 * "phoenix" topic with an empty JSON payload and pushes it through the socket.
 */
package app.channel;

import at.privatra.sdk.token.BCLog;
import at.privatra.sdk.token.libraries.org.phoenixframework.channels.Lib__Envelope;
import at.privatra.sdk.token.libraries.org.phoenixframework.channels.Lib__Socket;

import java.util.TimerTask;

import org.json.JSONObject;

public class HeartbeatTask extends TimerTask {

    public final Lib__Socket socket;

    public HeartbeatTask(Lib__Socket socket) {
        this.socket = socket;
    }

    @Override
    public void run() {
        BCLog.d("Lib_Socket", "heartbeatTimerTask run");

        // When the socket is not connected, nothing is built or sent and the run simply ends until
        // the next tick.
        if (socket.isConnected()) {
            try {
                Lib__Envelope envelope = new Lib__Envelope("phoenix", "heartbeat", new JSONObject(), this.socket.a());
                socket.push(envelope);
            } catch (Exception e) {
                BCLog.e("Lib_Socket", "Failed to send heartbeat", e);
            }
        }
    }
}
