/*
 * STAND-IN (card SDK): part of the Phoenix channels client the SDK repackaged under this name (no
 * registry serves it), written from its callers in app.token and app.channel, over OkHttp's websocket.
 */
package at.privatra.sdk.token.libraries.org.phoenixframework.channels;

import app.channel.PushTimeoutTask;
import app.channel.RunnableTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * A message sent on a channel and the wait for its reply: receive() registers what runs for a
 * reply status; without a reply within the timeout the reply binding (f) is dropped and the
 * timeout hook (g) runs.
 */
public class Lib__Push {

    /**
     * The optional callback run when no reply came in time.
     */
    public static class TimeoutHook {
        public Lib__ITimeoutCallback a;
        public long ms;

        public TimeoutHook(long ms) {
            this.ms = ms;
        }
    }

    public final Lib__Channel a;
    public final String event;
    public final JSONObject payload;
    public String ref;
    public String f;
    public final TimeoutHook g;
    public final Map<String, List<Lib__IMessageCallback>> recHooks = new HashMap<>();
    public Lib__Envelope receivedEnvelope;
    public TimerTask timeoutTask;
    public boolean sent;

    public Lib__Push(Lib__Channel channel, String event, JSONObject payload, long timeout) {
        this.a = channel;
        this.event = event;
        this.payload = payload;
        this.g = new TimeoutHook(timeout);
    }

    public Lib__Push receive(String status, Lib__IMessageCallback callback) {
        synchronized (recHooks) {
            if (receivedEnvelope != null && status.equals(receivedEnvelope.getResponseStatus())) {
                callback.onMessage(receivedEnvelope);
            }
            List<Lib__IMessageCallback> callbacks = recHooks.get(status);
            if (callbacks == null) {
                recHooks.put(status, callbacks = new ArrayList<>());
            }
            callbacks.add(callback);
        }
        return this;
    }

    public Lib__Push timeout(Lib__ITimeoutCallback callback, long ms) {
        g.a = callback;
        g.ms = ms;
        return this;
    }

    public void send() throws IOException {
        ref = a.socket.a();
        f = Lib__Channel.replyEventName(ref);
        receivedEnvelope = null;
        a.on(f, new Lib__IMessageCallback() {
            @Override
            public void onMessage(Lib__Envelope envelope) {
                cancelTimeout();
                a.off(f);
                synchronized (recHooks) {
                    receivedEnvelope = envelope;
                    List<Lib__IMessageCallback> callbacks = recHooks.get(envelope.getResponseStatus());
                    if (callbacks != null) {
                        for (Lib__IMessageCallback callback : new ArrayList<>(callbacks)) {
                            callback.onMessage(envelope);
                        }
                    }
                }
            }
        });
        cancelTimeout();
        timeoutTask = new RunnableTask(new PushTimeoutTask(this));
        a.socket.schedule(timeoutTask, g.ms);
        sent = true;
        a.socket.push(new Lib__Envelope(a.topic, event, payload, ref));
    }

    public void cancelTimeout() {
        if (timeoutTask != null) {
            timeoutTask.cancel();
            timeoutTask = null;
        }
    }
}
