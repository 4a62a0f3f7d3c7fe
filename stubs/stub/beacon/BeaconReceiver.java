// Stand-in (stubs/): the monitoring server that receives the agent's beacons, on loopback.
package stub.beacon;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * Stand-in (stubs/) for the monitoring server that receives the agent's beacons: a plain HTTP
 * receiver on loopback that accepts every request (200 "OK"), records method, path and query,
 * headers and body, and lets a caller wait for one. Start: {@code BeaconReceiver.start(0)}, then
 * give {@link #url()} to the agent as its beacon URL.
 */
public class BeaconReceiver {

    /** One request the receiver got. */
    public static class Beacon {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, String> headers;
        public final byte[] body;

        Beacon(String method, String path, String query, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    private final HttpServer server;
    private final List<Beacon> received = new ArrayList<Beacon>();

    private BeaconReceiver(HttpServer server) {
        this.server = server;
    }

    public static BeaconReceiver start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BeaconReceiver receiver = new BeaconReceiver(server);
        server.createContext("/", receiver::handle);
        server.start();
        return receiver;
    }

    /** The beacon URL to give the agent. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/mbeacon";
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
            headers.put(h.getKey(), String.join(",", h.getValue()));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                body.write(buf, 0, n);
            }
        }
        Beacon beacon = new Beacon(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                exchange.getRequestURI().getRawQuery(), headers, body.toByteArray());
        synchronized (received) {
            received.add(beacon);
            received.notifyAll();
        }
        byte[] answer = "OK".getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "text/plain");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** Everything received so far. */
    public List<Beacon> received() {
        synchronized (received) {
            return Collections.unmodifiableList(new ArrayList<Beacon>(received));
        }
    }

    /** The first request matching, waiting up to the given time; null if none came. */
    public Beacon await(Predicate<Beacon> matching, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (received) {
            while (true) {
                for (Beacon b : received) {
                    if (matching.test(b)) {
                        return b;
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                received.wait(left);
            }
        }
    }

    public void stop() {
        server.stop(0);
    }
}
