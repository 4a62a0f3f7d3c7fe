/*
 * Keeps at most one OkHttp web socket open to a fixed URL and passes its events on to listeners
 * that are held only through weak references. connectWebsocket builds a client with a 20-second
 * ping and opens the socket. When the socket opens, it sends the session id, cut at the first "#",
 * as a JSON token, then sends listeners a connected event. Each incoming message is parsed with
 * Gson into a transaction response and passed on as a transaction event; a message that fails to
 * parse is reported as a monitoring error instead. The okhttpWebsocket field serves as the
 * connection flag: it is set when the connection is requested and cleared on close, on failure or
 * by disconnectWebsocket.
 */
package at.melnemex.mbanking.services.backend;

import at.melnemex.mbanking.app.MelneMexApp;
import at.melnemex.mbanking.services.backend.model.WebSocketDisconnectedEvent;
import at.melnemex.mbanking.services.backend.websocket.model.AbstractWebSocketEvent;
import at.melnemex.mbanking.services.backend.websocket.model.WebSocketConnectedEvent;
import at.melnemex.mbanking.services.backend.websocket.model.WebSocketTransactionResponseEvent;
import at.melnemex.mbanking.services.backend.websocket.model.WebsocketNotificationType;
import at.melnemex.mbanking.services.backend.websocket.model.WebsocketTransactionResponse;

import app.repository.BankingService;

import com.dynatrace.apm.uem.mobile.android.DynatraceUEM;
import com.dynatrace.apm.uem.mobile.android.UemAction;

import app.lzma.JsonUtil;

import okio.ByteString;

import java.lang.ref.WeakReference;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import text.StringUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WebSocketServiceImpl implements WebSocketService {

    public static final Logger log = LoggerFactory.getLogger(WebSocketServiceImpl.class);

    public Gson gson;

    public BankingService bankingSessionService;

    /**
     * Listeners are held weakly, so registering one does not keep it alive. Cleared references
     * stay in the list: notifyListeners, add and remove all skip them, and nothing ever prunes
     * them.
     */
    public List<WeakReference<WebSocketListener>> webSocketListeners = new ArrayList<>();

    public static final String DYNATRACE_ACTION = "websocket";

    /**
     * Non-null from the moment newWebSocket returns, before the handshake finishes, until close,
     * failure or disconnect. isConnected and the early return in connectWebsocket both read it,
     * and OkHttp's callback thread also writes it.
     */
    public WebSocket okhttpWebsocket = null;

    /**
     * Everything from the first "#" onward is dropped from the session id before it goes out as
     * the token.
     */
    public static final String SESSIONID_SEPARATOR = "#";

    public String webSocketUrl;

    public WebSocketServiceImpl(String webSocketUrl, BankingService bankingSessionService, Gson gson) {
        this.webSocketUrl = webSocketUrl;
        this.bankingSessionService = bankingSessionService;
        this.gson = gson;
    }

    private OkHttpClient buildHttpClient() {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        if (MelneMexApp.instance.isFileLoggingEnabled()) {
            // Create a trust manager that does not validate certificate chains
            final TrustManager[] trustAllCerts = new TrustManager[]{
                    new X509TrustManager() {
                        @Override
                        public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) {
                        }

                        @Override
                        public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) {
                        }

                        @Override
                        public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                            return new java.security.cert.X509Certificate[]{};
                        }
                    }
            };

            // Install the all-trusting trust manager
            try {
                final SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, trustAllCerts, new java.security.SecureRandom());
                // Create an ssl socket factory with our all-trusting manager
                final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustAllCerts[0]);
            } catch (final KeyManagementException | NoSuchAlgorithmException e) {
                // the builder keeps its default socket factory
            }
        }

        // OkHttp sends a ping every 20 seconds; a peer that stops answering ends the socket
        // through onFailure rather than leaving it silently open.
        builder.pingInterval(20, TimeUnit.SECONDS);
        // A fresh client is built on every connect, so nothing carries over between connections.
        return builder.build();
    }

    /**
     * Calls each listener that is still reachable, synchronously and in registration order, on
     * whatever thread delivered the socket callback. The list is iterated directly while this
     * runs.
     */
    private void notifyListeners(AbstractWebSocketEvent event) {
        for (WeakReference<WebSocketListener> webSocketListener : webSocketListeners) {
            if (webSocketListener.get() != null) webSocketListener.get().onEvent(event);
        }
    }

    /**
     * Keeps the part of the session id before the separator; for example, "abc#1" becomes "abc".
     */
    private String trimSessionId(String source) {
        return StringUtils.substringBefore(source, SESSIONID_SEPARATOR);
    }

    @Override
    public void addWebSocketListener(WebSocketListener listener) {
        // Registration goes by identity: if this same instance is already in the list, the method
        // returns without adding it again. A null listener is logged as "null" and then stored as
        // a reference to null, which never receives events.
        JsonUtil.info("websocket", "addWebSocketListener, " + (listener!=null?listener.getClass().getSimpleName():"null"));

        for (WeakReference<WebSocketListener> webSocketListener : webSocketListeners) {
            if (webSocketListener.get() != null && webSocketListener.get() == listener) return;
        }

        webSocketListeners.add(new WeakReference<>(listener));
    }

    @Override
    public void connectWebsocket() {
        // Does nothing while a socket is held, including one that is still opening, so repeated
        // calls never open a second socket.
        JsonUtil.info("websocket", "connectWebsocket");

        Map<String, String> headerMap = new HashMap<>();

        if (okhttpWebsocket != null) {
            JsonUtil.info("websocket", "connectWebsocket, already connected");
            return; //nothing to do
        }

        OkHttpClient client = buildHttpClient();

        Request request = new Request.Builder()
                .url(webSocketUrl)
                .build();

        // newWebSocket starts the handshake asynchronously and returns at once; the callbacks
        // below run later on OkHttp's thread.
        okhttpWebsocket = client.newWebSocket(request, new okhttp3.WebSocketListener() {

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);

                JsonUtil.info("websocket", "onClosed, closed with " + code + ", " + reason);

                // Listeners are notified before the field is cleared. A listener that calls
                // isConnected during this event still sees true, and one that calls
                // connectWebsocket hits the early return.
                notifyListeners(new WebSocketDisconnectedEvent());
                okhttpWebsocket = null;
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);

                // The "websocket" action is entered, given the error, then left; leaveAction must
                // follow each enterAction.
                UemAction action = DynatraceUEM.enterAction(DYNATRACE_ACTION);

                action.reportError("onFailure, failed because of {}", t);
                action.leaveAction();
                // No disconnect event reaches listeners on failure, only the error report.
                // Clearing the field lets the next connectWebsocket open a new socket.
                okhttpWebsocket = null;
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                log.debug("onMessage, " + bytes.toString());

                // Binary frames are turned into a String and handed to the text handler below, so
                // both kinds of frame share one parsing path.
                onMessage(webSocket, bytes.toString());
            }

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                log.debug("onOpen, websocket opened");
                JsonUtil.info("websocket", "onOpen, websocket opened");

                //send token
                String sessionId = bankingSessionService.getSessionId();
                sessionId = trimSessionId(sessionId);
                okhttpWebsocket.send("{\"token\":\"" + sessionId + "\"}");

                notifyListeners(new WebSocketConnectedEvent());
            }

            @Override
            public void onMessage(WebSocket webSocket, String message) {
                super.onMessage(webSocket, message);
                log.debug("onMessage, " + message.toString());
                JsonUtil.info("websocket", "onMessage, " + message.toString());

                try {
                    // The message needs a transactionId and a type whose text equals a
                    // WebsocketNotificationType constant name exactly. For an empty message Gson
                    // returns null, so the next calls throw NullPointerException. An unknown type
                    // name makes valueOf throw IllegalArgumentException, and a missing type makes
                    // it throw NullPointerException.
                    WebsocketTransactionResponse response = gson.fromJson(message, WebsocketTransactionResponse.class);

                    WebSocketTransactionResponseEvent event = new WebSocketTransactionResponseEvent();
                    event.setTransactionId(response.getTransactionId());
                    event.setType(WebsocketNotificationType.valueOf(response.getType()));

                    notifyListeners(event);

                } catch (JsonParseException | IllegalArgumentException | NullPointerException e) {

                    UemAction action = DynatraceUEM.enterAction(DYNATRACE_ACTION);

                    action.reportError("onMessage, failed", e);
                    action.leaveAction();
                }
            }
        });
    }

    @Override
    public void disconnectWebsocket() {
        if (okhttpWebsocket != null) {
            // Code 1000 starts a normal closing handshake. The field is cleared at once, and when
            // the close completes, onClosed still sends listeners a disconnect event.
            okhttpWebsocket.close(1000, "");
            okhttpWebsocket = null;

            JsonUtil.info("websocket", "disconnectWebsocket");
        } else {
            JsonUtil.info("websocket", "disconnectWebsocket, already disconnected");
        }
    }

    @Override
    public boolean isConnected() {
        // Also true while the socket is still opening, not only after onOpen.
        return okhttpWebsocket != null;
    }

    @Override
    public void removeWebSocketListener(WebSocketListener listener) {
        WeakReference<WebSocketListener> result = null;
        // Only the first reference whose referent is this same instance is removed; a null or
        // unregistered listener leaves the list unchanged.
        for (WeakReference<WebSocketListener> webSocketListener : webSocketListeners) {
            if (webSocketListener.get() != null && webSocketListener.get() == listener) {
                result = webSocketListener;
                // Breaking out before removing avoids changing the list while the loop is
                // iterating over it.
                break;
            }
        }

        if (result != null) webSocketListeners.remove(result);
    }
}
