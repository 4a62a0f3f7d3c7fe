/*
 * STAND-IN (card SDK): part of the Phoenix channels client the SDK repackaged under this name (no
 * registry serves it), written from its callers in app.token and app.channel, over OkHttp's websocket.
 */
package at.privatra.sdk.token.libraries.org.phoenixframework.channels;

import app.channel.Binding;
import app.channel.ErrorReplyCallback;
import app.channel.RejoinTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A topic joined on the socket. Events are dispatched to the bindings registered with on();
 * pushes made before the join succeeded wait in a buffer. When the channel errors it rejoins
 * after the timeout (RejoinTask) while the socket is connected.
 */
public class Lib__Channel {

    public static final long DEFAULT_TIMEOUT = 5000;

    public final String topic;
    public final JSONObject payload;
    public final Lib__Socket socket;
    public final List<Binding> bindings = new ArrayList<>();
    public final List<Lib__Push> pushBuffer = new ArrayList<>();
    public Lib__ChannelState state = Lib__ChannelState.CLOSED;
    public boolean joinedOnce;
    public Lib__Push joinPush;

    public Lib__Channel(final String topic, JSONObject payload, Lib__Socket socket) {
        this.topic = topic;
        this.payload = payload;
        this.socket = socket;
        this.joinPush = new Lib__Push(this, Lib__ChannelEvent.JOIN, payload, DEFAULT_TIMEOUT);
        joinPush.receive("ok", new Lib__IMessageCallback() {
            @Override
            public void onMessage(Lib__Envelope envelope) {
                state = Lib__ChannelState.JOINED;
                flushBuffer();
            }
        });
        joinPush.timeout(new Lib__ITimeoutCallback() {
            @Override
            public void onTimeout() {
                state = Lib__ChannelState.ERRORED;
                scheduleRejoin();
            }
        }, DEFAULT_TIMEOUT);
        on(Lib__ChannelEvent.CLOSE, new Lib__IMessageCallback() {
            @Override
            public void onMessage(Lib__Envelope envelope) {
                state = Lib__ChannelState.CLOSED;
                Lib__Channel.this.socket.remove(Lib__Channel.this);
            }
        });
        onError(new Lib__IErrorCallback() {
            @Override
            public void onError(String reason) {
                state = Lib__ChannelState.ERRORED;
                scheduleRejoin();
            }
        });
    }

    public static String replyEventName(String ref) {
        return "chan_reply_" + ref;
    }

    /**
     * Rejoins the channel when the socket is connected (RejoinTask's entry).
     */
    public static void b(Lib__Channel channel) throws IOException {
        if (channel.socket.isConnected() && channel.state != Lib__ChannelState.JOINED && channel.state != Lib__ChannelState.CLOSED) {
            channel.sendJoin();
        }
    }

    public Lib__Push join() throws IOException {
        if (joinedOnce) {
            throw new IllegalStateException("Tried to join multiple times. 'join' can only be invoked once per channel");
        }
        joinedOnce = true;
        sendJoin();
        return joinPush;
    }

    public final void sendJoin() throws IOException {
        state = Lib__ChannelState.JOINING;
        joinPush.send();
    }

    public Lib__Push leave() throws IOException {
        state = Lib__ChannelState.CLOSED;
        Lib__Push leavePush = new Lib__Push(this, Lib__ChannelEvent.LEAVE, new JSONObject(), DEFAULT_TIMEOUT);
        leavePush.send();
        return leavePush;
    }

    public Lib__Channel on(String event, Lib__IMessageCallback callback) {
        synchronized (bindings) {
            bindings.add(new Binding(event, callback));
        }
        return this;
    }

    public Lib__Channel off(String event) {
        synchronized (bindings) {
            for (int i = bindings.size() - 1; i >= 0; i--) {
                if (bindings.get(i).event.equals(event)) {
                    bindings.remove(i);
                }
            }
        }
        return this;
    }

    public Lib__Channel onError(Lib__IErrorCallback callback) {
        return on(Lib__ChannelEvent.ERROR, new ErrorReplyCallback(callback));
    }

    public Lib__Push push(String event, JSONObject payload) throws IOException {
        if (!joinedOnce) {
            throw new IllegalStateException("Unable to push event before channel has been joined");
        }
        Lib__Push push = new Lib__Push(this, event, payload, DEFAULT_TIMEOUT);
        // This stub decides on the channel state alone. If the channel is joined but the socket is
        // down, the push is still sent, and the socket buffers its text until the connection opens
        // again.
        if (state == Lib__ChannelState.JOINED) {
            push.send();
        } else {
            synchronized (pushBuffer) {
                pushBuffer.add(push);
            }
        }
        return push;
    }

    public boolean isMember(String topic) {
        return this.topic.equals(topic);
    }

    public void trigger(String event, Lib__Envelope envelope) {
        List<Binding> matching = new ArrayList<>();
        synchronized (bindings) {
            for (Binding binding : bindings) {
                if (binding.event.equals(event)) {
                    matching.add(binding);
                }
            }
        }
        for (Binding binding : matching) {
            binding.callback.onMessage(envelope);
        }
    }

    public final void flushBuffer() {
        List<Lib__Push> pending;
        synchronized (pushBuffer) {
            pending = new ArrayList<>(pushBuffer);
            pushBuffer.clear();
        }
        for (Lib__Push push : pending) {
            try {
                push.send();
            } catch (IOException e) {
                socket.reportError(e.getMessage());
            }
        }
    }

    public final void scheduleRejoin() {
        socket.schedule(new RejoinTask(this), DEFAULT_TIMEOUT);
    }

    @Override
    public String toString() {
        return "Channel{topic='" + topic + "', state=" + state + ", bindings=" + bindings + "}";
    }
}
