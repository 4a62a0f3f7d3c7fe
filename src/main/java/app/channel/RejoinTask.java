/*
 * RejoinTask is a TimerTask that passes its channel to the static Lib__Channel.b on each run.
 */
package app.channel;

import at.privatra.sdk.token.BCLog;
import at.privatra.sdk.token.libraries.org.phoenixframework.channels.Lib__Channel;

import java.io.IOException;
import java.util.TimerTask;

public class RejoinTask extends TimerTask {

    public final Lib__Channel channel;

    public RejoinTask(Lib__Channel channel) {
        this.channel = channel;
    }

    @Override
    public void run() {
        try {
            Lib__Channel.b(channel);
        } catch (IOException e) {
            BCLog.e("Lib_Channel", "Failed to rejoin", e);
        }
    }
}
