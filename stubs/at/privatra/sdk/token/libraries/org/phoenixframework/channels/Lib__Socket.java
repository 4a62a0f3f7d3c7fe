/*
 * STAND-IN (card SDK): part of the Phoenix channels client the SDK repackaged under this name (no
 * registry serves it), written from its callers in app.token and app.channel, over OkHttp's websocket.
 */
package at.privatra.sdk.token.libraries.org.phoenixframework.channels;

import app.channel.HeartbeatTask;
import app.channel.ReconnectTask;

import at.privatra.sdk.core.network.BCRestRequestCertificateSpec;
import at.privatra.sdk.core.network.BCRestSSLSocketFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The websocket to a Phoenix server (p is its URL). A secure URL (wss) is opened with the client
 * certificate of the certificate spec. While open a heartbeat goes out every HEARTBEAT_INTERVAL;
 * messages sent while closed wait in a buffer; incoming messages go to the channels of their topic
 * (a reply to the push with the same ref). On failure the error callbacks run, the channels turn
 * errored, and the socket reconnects after RECONNECT_INTERVAL if reconnect on failure is on.
 */
public class Lib__Socket {

    public static final long HEARTBEAT_INTERVAL = 7000;
    public static final long RECONNECT_INTERVAL = 5000;

    public final String p;
    public final BCRestRequestCertificateSpec certificateSpec;
    public final List<Lib__Channel> channels = new CopyOnWriteArrayList<>();
    public final List<Lib__IErrorCallback> errorCallbacks = new CopyOnWriteArrayList<>();
    public final List<Lib__ISocketOpenCallback> openCallbacks = new CopyOnWriteArrayList<>();
    public final List<Lib__ISocketCloseCallback> closeCallbacks = new CopyOnWriteArrayList<>();
    public final List<String> sendBuffer = new ArrayList<>();
    public final Timer timer = new Timer("Lib_Socket", true);
    public OkHttpClient httpClient;
    public WebSocket webSocket;
    public boolean open;
    public boolean reconnectOnFailure = true;
    public int refNo = 1;
    public TimerTask heartbeatTask;
    public TimerTask reconnectTask;

    public Lib__Socket(String endpointUri, BCRestRequestCertificateSpec certificateSpec) {
        this.p = endpointUri;
        this.certificateSpec = certificateSpec;
    }

    /**
     * The next message ref.
     */
    public synchronized String a() {
        // Refs here start at "1" and simply count up.
        return String.valueOf(refNo++);
    }

    public void reconectOnFailure(boolean reconnectOnFailure) {
        this.reconnectOnFailure = reconnectOnFailure;
    }

    public Lib__Socket onError(Lib__IErrorCallback callback) {
        errorCallbacks.add(callback);
        return this;
    }

    public Lib__Socket onOpen(Lib__ISocketOpenCallback callback) {
        openCallbacks.add(callback);
        return this;
    }

    public Lib__Socket onClose(Lib__ISocketCloseCallback callback) {
        closeCallbacks.add(callback);
        return this;
    }

    public void connect() throws IOException {
        disconnect();
        if (httpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS);
            if (p.startsWith("wss:") || p.startsWith("https:")) {
                try {
                    BCRestSSLSocketFactory factory = new BCRestSSLSocketFactory();
                    builder.sslSocketFactory(factory.getSSLSocketFactory(certificateSpec), factory.getTrustManager());
                } catch (Exception e) {
                    throw new IOException("Failed to set up TLS for the socket.", e);
                }
            }
            httpClient = builder.build();
        }
        webSocket = httpClient.newWebSocket(new Request.Builder().url(p).build(), new Listener());
    }

    public void disconnect() throws IOException {
        cancelTimers();
        if (webSocket != null) {
            webSocket.close(1001, "Disconnected by client");
            webSocket = null;
        }
        open = false;
    }

    public boolean isConnected() {
        return webSocket != null && open;
    }

    public Lib__Channel chan(String topic, JSONObject payload) {
        Lib__Channel channel = new Lib__Channel(topic, payload, this);
        channels.add(channel);
        return channel;
    }

    public void remove(Lib__Channel channel) {
        channels.remove(channel);
    }

    public void removeAllChannels() {
        channels.clear();
    }

    public void push(Lib__Envelope envelope) throws IOException {
        String text;
        try {
            text = envelope.toJson();
        } catch (JSONException e) {
            throw new IOException("Failed to encode message.", e);
        }
        synchronized (sendBuffer) {
            if (isConnected()) {
                webSocket.send(text);
            } else {
                sendBuffer.add(text);
            }
        }
    }

    public void schedule(TimerTask task, long delay) {
        try {
            timer.schedule(task, delay);
        } catch (IllegalStateException e) {
            // the socket's timer is gone: nothing is scheduled any more
        }
    }

    public void reportError(String reason) {
        for (Lib__IErrorCallback callback : errorCallbacks) {
            callback.onError(reason);
        }
    }

    private void cancelTimers() {
        if (heartbeatTask != null) {
            heartbeatTask.cancel();
            heartbeatTask = null;
        }
        if (reconnectTask != null) {
            reconnectTask.cancel();
            reconnectTask = null;
        }
    }

    private void triggerChannelError() {
        for (Lib__Channel channel : channels) {
            channel.trigger(Lib__ChannelEvent.ERROR, null);
        }
    }

    private void scheduleReconnect() {
        if (reconnectOnFailure) {
            reconnectTask = new ReconnectTask(this);
            schedule(reconnectTask, RECONNECT_INTERVAL);
        }
    }

    private class Listener extends WebSocketListener {

        @Override
        public void onOpen(WebSocket socket, Response response) {
            if (socket != webSocket) {
                return;
            }
            open = true;
            cancelTimers();
            heartbeatTask = new HeartbeatTask(Lib__Socket.this);
            try {
                timer.schedule(heartbeatTask, HEARTBEAT_INTERVAL, HEARTBEAT_INTERVAL);
            } catch (IllegalStateException e) {
                // timer gone
            }
            List<String> pending;
            synchronized (sendBuffer) {
                pending = new ArrayList<>(sendBuffer);
                sendBuffer.clear();
            }
            for (String text : pending) {
                socket.send(text);
            }
            for (Lib__ISocketOpenCallback callback : openCallbacks) {
                callback.onOpen();
            }
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            Lib__Envelope envelope;
            try {
                envelope = Lib__Envelope.fromJson(text);
            } catch (JSONException e) {
                return;
            }
            for (Lib__Channel channel : channels) {
                if (channel.isMember(envelope.getTopic())) {
                    if (Lib__ChannelEvent.REPLY.equals(envelope.getEvent())) {
                        channel.trigger(Lib__Channel.replyEventName(envelope.getRef()), envelope);
                    } else {
                        channel.trigger(envelope.getEvent(), envelope);
                    }
                }
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            if (socket != webSocket) {
                return;
            }
            open = false;
            cancelTimers();
            for (Lib__ISocketCloseCallback callback : closeCallbacks) {
                callback.onClose();
            }
            scheduleReconnect();
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            if (socket != webSocket) {
                return;
            }
            open = false;
            cancelTimers();
            reportError(String.valueOf(t.getMessage()));
            triggerChannelError();
            scheduleReconnect();
        }
    }
}
