/*
 * ReconnectTask is a TimerTask whose run calls connect on the held socket once per firing.
 */
package app.channel;

import at.privatra.sdk.token.BCLog;
import at.privatra.sdk.token.libraries.org.phoenixframework.channels.Lib__Socket;

import java.util.TimerTask;

import app.util.StringHelper;

public class ReconnectTask extends TimerTask {

    public final Lib__Socket socket;

    public ReconnectTask(Lib__Socket socket) {
        this.socket = socket;
    }

    @Override
    public void run() {
        BCLog.d("Lib_Socket", "reconnectTimerTask run");
        try {
            socket.connect();
        } catch (Exception e) {
            BCLog.e("Lib_Socket", StringHelper.stringToBuilder("Failed to reconnect to ").append(socket.p).toString(), e);
        }
    }
}
