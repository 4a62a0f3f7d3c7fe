/*
 * Stand-in (not the bank's code): a small working replacement of the app's banking backend, for
 * tests and local runs on loopback. One endpoint, POST .../international-services, takes the app's
 * BackendRequest envelope and answers with its BackendResponse envelope (one Response slot per
 * Request slot, each with a Result code); Bank does the work on state kept in memory, seeded from
 * stubs/backend-seed.json. The transaction-event websocket (.../websocket/nativewebsocket) takes
 * {"token": sessionId} and then sends an event when a pending transaction or strong authentication
 * of that session completes. Pending transactions are answered by the simulated authorization
 * device: after setDeviceDelay milliseconds (default 1000, -1 waits), or at once by approve/reject.
 *
 * In a test:  BackendServer server = BackendServer.start(0);  ... server.url(), server.wsUrl() ...
 * As its own process:  BackendServer <port> [seed file]   (README: Banking backend)
 */
package stub.backend;

import at.melnemex.mbanking.services.backend.PolymorphDeserializer;
import at.melnemex.mbanking.services.backend.model.AbstractPushNotificationSetting;
import at.melnemex.mbanking.services.backend.model.requests.BackendRequest;
import at.melnemex.mbanking.services.backend.model.responses.BackendResponse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class BackendServer {

    public static final String BACKEND_PATH = "/international-services";
    public static final String WEBSOCKET_PATH = "/websocket/nativewebsocket";
    public static final String DOCUMENT_PATH = "/documents/";
    public static final String SEED_PROPERTY = "mbanking.backend.seed";
    static final String DEFAULT_SEED = "stubs/backend-seed.json";

    /** Reads requests as the app's Gson does (GsonFactory: the push setting type is polymorphic). */
    final Gson reader = new GsonBuilder()
            .registerTypeAdapter(AbstractPushNotificationSetting.class, new PolymorphDeserializer<>())
            .create();
    /** Writes answers with each object's own class, so a push setting keeps its subclass fields. */
    final Gson writer = new Gson();

    private final MockWebServer server = new MockWebServer();
    private final java.util.concurrent.atomic.AtomicInteger posts = new java.util.concurrent.atomic.AtomicInteger();
    private final Bank bank;

    BackendServer(Seed seed) {
        this.bank = new Bank(seed, this);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
    }

    /** Starts on loopback with the seed file (system property mbanking.backend.seed, else stubs/). */
    public static BackendServer start(int port) throws IOException {
        return start(port, new File(System.getProperty(SEED_PROPERTY, DEFAULT_SEED)));
    }

    public static BackendServer start(int port, File seedFile) throws IOException {
        String json = new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8);
        BackendServer backend = new BackendServer(new Gson().fromJson(json, Seed.class));
        backend.server.start(InetAddress.getLoopbackAddress(), port);
        return backend;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer backend = args.length > 1 ? start(port, new File(args[1])) : start(port);
        System.out.println("banking backend: " + backend.url());
        System.out.println("transaction events: " + backend.wsUrl());
    }

    /** The value for the app's backend URL setting. */
    public String url() {
        return base("http") + BACKEND_PATH;
    }

    /** The value for the app's websocket URL setting. */
    public String wsUrl() {
        return base("ws") + WEBSOCKET_PATH;
    }

    public int port() {
        return server.getPort();
    }

    /** How many envelopes were posted to the backend endpoint so far. */
    public int requestCount() {
        return posts.get();
    }

    public Bank bank() {
        return bank;
    }

    /** Milliseconds until the simulated device approves a pending transaction; -1: only approve/reject. */
    public void setDeviceDelay(long millis) {
        bank.deviceDelay = millis;
    }

    /** The device approves the pending transaction (strong authentication, order, agreement, ...). */
    public boolean approve(String txReference) {
        return bank.answer(txReference, true);
    }

    /** The device declines it: the app gets TRANSACTION_CANCELED. */
    public boolean reject(String txReference) {
        return bank.answer(txReference, false);
    }

    public void shutdown() throws IOException {
        bank.close();
        server.shutdown();
    }

    private String base(String scheme) {
        return scheme + "://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getPort();
    }

    String documentUrl(String id) {
        return base("http") + DOCUMENT_PATH + id;
    }

    private MockResponse answer(RecordedRequest request) {
        String path = request.getRequestUrl() != null ? request.getRequestUrl().encodedPath() : "";
        if (path.startsWith(WEBSOCKET_PATH)) {
            return new MockResponse().withWebSocketUpgrade(new Events());
        }
        if (path.startsWith(DOCUMENT_PATH) && "GET".equals(request.getMethod())) {
            byte[] document = bank.document(path.substring(DOCUMENT_PATH.length()));
            if (document == null) {
                return new MockResponse().setResponseCode(404);
            }
            return new MockResponse().setHeader("Content-Type", "application/pdf").setBody(new okio.Buffer().write(document));
        }
        if (!path.startsWith(BACKEND_PATH) || !"POST".equals(request.getMethod())) {
            return new MockResponse().setResponseCode(404);
        }
        posts.incrementAndGet();
        BackendRequest envelope;
        try {
            envelope = reader.fromJson(request.getBody().readUtf8(), BackendRequest.class);
        } catch (RuntimeException e) {
            return new MockResponse().setResponseCode(400).setBody(String.valueOf(e.getMessage()));
        }
        if (envelope == null || envelope.getRequest() == null) {
            return new MockResponse().setResponseCode(400);
        }
        BackendResponse answer = bank.handle(envelope, request.getHeader("X-3BEG-SessionId"));
        return new MockResponse()
                .setHeader("Content-Type", "application/json; charset=UTF-8")
                .setBody(writer.toJson(answer));
    }

    /** One websocket: the first message names the session, then the bank sends its events. */
    private final class Events extends WebSocketListener {
        private String token;

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            try {
                com.google.gson.JsonObject message = reader.fromJson(text, com.google.gson.JsonObject.class);
                if (message != null && message.has("token")) {
                    token = message.get("token").getAsString();
                    bank.listen(token, webSocket);
                }
            } catch (RuntimeException e) {
                webSocket.close(1003, "token expected");
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            bank.unlisten(token, webSocket);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            bank.unlisten(token, webSocket);
        }
    }
}
