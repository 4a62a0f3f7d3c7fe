// Stand-in (stubs/): part of the monitoring agent, which no registry serves; written from its callers.
package base;

import java.net.HttpURLConnection;

import org.apache.http.HttpRequest;

/**
 * Stand-in (stubs/) for the monitoring agent's web request timing base (no registry serves it; the
 * app names it base.AppDatabase). Only its constructors are called: it keeps the request it times,
 * given as a connection, an Apache request or a URL, and when the timing was created.
 */
public class AppDatabase {

    public final String url;
    public final long createdAt = System.currentTimeMillis();

    public AppDatabase(HttpURLConnection conn) {
        this.url = conn != null ? conn.getURL().toString() : null;
    }

    public AppDatabase(HttpRequest request) {
        this.url = request != null ? request.getRequestLine().getUri() : null;
    }

    public AppDatabase(String description) {
        this.url = description;
    }
}
