/*
 * STAND-IN (card SDK): the token SDK's server, on loopback. REST under /v1/ over TLS (clients,
 * certificates/{uuid}, wallet, wallet/menu, wallet/loyalty_claim, cards/{name}, sessions, orders/approve,
 * orders/pay, qrcode, appswitch/host/{id}, portal/{link}, onboarding, card-requests, and an
 * acknowledge path) and the Phoenix websocket at /socket/websocket. It keeps clients, wallets (their
 * secret hash), cards, payment tokens, orders and the socket events in memory and answers each request
 * from them: it signs the client's CSR with its own CA, issues and checks RS256 JWTs, checks the
 * wallet secret, and pushes an "order" event to the wallet's topic when a merchant opens a payment
 * with one of the wallet's tokens (openPayment), and a "charge" event when such an order is settled.
 * A merchant's order for whoever pays it (openOrder: a till's QR code, a vending machine's purchase)
 * is taken by the wallet that scans its code (qrcode: the order is pushed to it) or pays it with a
 * payment token (orders/pay, answered at once); an unknown code is refused. Card-request and
 * loyalty-claim tokens are kept per wallet.
 *
 * Use: CardSdkServer server = CardSdkServer.start(); server.trustItsCertificate(); then init the SDK
 * on STAGING with server.endpoint() ("127.0.0.1:PORT") as its staging endpoint.
 */
package stub.cardsdk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.openssl.PEMParser;
import org.spongycastle.openssl.jcajce.JcaPEMWriter;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;
import org.spongycastle.pkcs.PKCS10CertificationRequest;
import org.spongycastle.pkcs.jcajce.JcaPKCS10CertificationRequest;

public final class CardSdkServer {

    public static final class Card {
        public final String id;
        public final String reference;
        public String state = "ACTIVE";
        public final String displayName;
        public boolean blueBuy = true;

        Card(String id, String reference, String displayName) {
            this.id = id;
            this.reference = reference;
            this.displayName = displayName;
        }
    }

    public static final class Wallet {
        public final String id = UUID.randomUUID().toString();
        public final Client client;
        public String secret;
        public final Map<String, Card> cards = new LinkedHashMap<>();
        /** events not yet acknowledged, by id */
        public final Map<Long, JSONArray> pendingEvents = new LinkedHashMap<>();
        public final List<Long> acknowledged = new ArrayList<>();
        public final List<JSONObject> signedTransactions = new ArrayList<>();
        /** card-request and loyalty-claim tokens handed out and not yet used */
        public final List<String> cardRequests = new ArrayList<>();
        public final List<String> loyaltyClaims = new ArrayList<>();

        Wallet(Client client) {
            this.client = client;
        }
    }

    public static final class Client {
        public final String id = UUID.randomUUID().toString();
        public final String certUuid = UUID.randomUUID().toString();
        public String jwt;
        public String certPem;
        public String sdkHost;
        public Wallet wallet;

        public String topic() {
            return "wallet:" + id;
        }
    }

    public static final class Order {
        public final String orderId = UUID.randomUUID().toString();
        public final String code;
        public final int amount;
        public final String merchantName;
        /** the paying wallet's card; null while a merchant's order (QR code, vending) waits for its payer */
        public Card card;
        public Wallet wallet;
        public String state = "OPEN";
        public int tipAmount;
        /** the tip percentages the till offers; null: no tip */
        public int[] tipHints;

        Order(String code, int amount, String merchantName, Card card, Wallet wallet) {
            this.code = code;
            this.amount = amount;
            this.merchantName = merchantName;
            this.card = card;
            this.wallet = wallet;
        }
    }

    private static final class Token {
        final Wallet wallet;
        final Card card;

        Token(Wallet wallet, Card card) {
            this.wallet = wallet;
            this.card = card;
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final HeldCertificate ca;
    private final KeyPair jwtKeys;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Client> clientsByJwt = new LinkedHashMap<>();
    private final Map<String, Client> clientsByCertUuid = new LinkedHashMap<>();
    private final Map<String, Token> tokens = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<ServerSocket> sockets = new CopyOnWriteArrayList<>();
    private final Map<String, String> previousTrust = new LinkedHashMap<>();
    private long nextEventId = 1;
    public int joins;

    private CardSdkServer() throws Exception {
        ca = new HeldCertificate.Builder().certificateAuthority(0).rsa2048().commonName("stand-in token CA").build();
        HeldCertificate serverCertificate = new HeldCertificate.Builder()
                .signedBy(ca).commonName("127.0.0.1").addSubjectAlternativeName("127.0.0.1").addSubjectAlternativeName("localhost").build();
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(serverCertificate, ca.certificate()).build().sslSocketFactory(), false);
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        jwtKeys = generator.generateKeyPair();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    return handle(request);
                } catch (Exception e) {
                    e.printStackTrace();
                    return error(500, "internal_error");
                }
            }
        });
    }

    public static CardSdkServer start() throws Exception {
        CardSdkServer sdkServer = new CardSdkServer();
        sdkServer.server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        return sdkServer;
    }

    public void shutdown() throws IOException {
        dropSockets();
        server.shutdown();
        // the JVM's trust store as it was before trustItsCertificate
        for (Map.Entry<String, String> property : previousTrust.entrySet()) {
            if (property.getValue() == null) {
                System.clearProperty(property.getKey());
            } else {
                System.setProperty(property.getKey(), property.getValue());
            }
        }
    }

    /**
     * "127.0.0.1:PORT": the SDK's staging endpoint, which replaces the staging base host.
     */
    public String endpoint() {
        return "127.0.0.1:" + server.getPort();
    }

    /**
     * Makes this JVM's default trust store the server's CA (javax.net.ssl.trustStore), as a device
     * trusting the SDK's CA does.
     */
    public void trustItsCertificate() throws Exception {
        KeyStore trustStore = KeyStore.getInstance("JKS");
        trustStore.load(null, null);
        trustStore.setCertificateEntry("stand-in-token-ca", ca.certificate());
        File file = File.createTempFile("cardsdk-trust", ".jks");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            trustStore.store(out, "changeit".toCharArray());
        }
        for (String key : new String[] {"javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType"}) {
            previousTrust.put(key, System.getProperty(key));
        }
        System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "JKS");
    }

    // ---- what a bank and a merchant do on their side

    /**
     * Issues a card into the wallet (as the bank's onboarding does).
     */
    public synchronized Card addCard(String walletId, String displayName) {
        Wallet wallet = walletById(walletId);
        Card card = new Card("card-" + (wallet.cards.size() + 1), UUID.randomUUID().toString(), displayName);
        wallet.cards.put(card.id, card);
        return card;
    }

    public synchronized Wallet walletById(String walletId) {
        for (Client client : clientsByJwt.values()) {
            if (client.wallet != null && client.wallet.id.equals(walletId)) {
                return client.wallet;
            }
        }
        throw new IllegalArgumentException("No wallet " + walletId);
    }

    /**
     * The merchant's till scanned a payment token: opens an order and asks the wallet over its socket
     * to approve it, offering the tip percentages given. Null when the token is unknown.
     */
    public synchronized Order openPayment(String code, int amount, String merchantName, int... tipHints) throws JSONException {
        Token token = tokens.get(code);
        if (token == null) {
            return null;
        }
        Order order = new Order(code, amount, merchantName, token.card, token.wallet);
        if (tipHints.length > 0) {
            order.tipHints = tipHints;
        }
        orders.put(code, order);
        pushOrder(order);
        return order;
    }

    private void pushOrder(Order order) throws JSONException {
        JSONObject event = new JSONObject();
        event.put("accept_tips", order.tipHints != null);
        if (order.tipHints != null) {
            event.put("tip_hints", new JSONArray(order.tipHints));
        }
        event.put("amount", order.amount);
        event.put("currency", "EUR");
        event.put("currency_symbol", "€");
        event.put("merchant_name", order.merchantName);
        event.put("order_id", order.orderId);
        event.put("code", order.code);
        event.put("card_id", order.card.id);
        event.put("transaction_type", "pos");
        pushEvent(order.wallet, "order", event);
    }

    public synchronized Order order(String code) {
        return orders.get(code);
    }

    /**
     * A merchant opens an order for whoever pays it (the code a till shows as QR code, a vending
     * machine's purchase): the wallet that scans it (qrcode) or pays it (orders/pay) takes it.
     */
    public synchronized Order openOrder(int amount, String merchantName) {
        Order order = new Order(digits(18), amount, merchantName, null, null);
        orders.put(order.code, order);
        return order;
    }

    /**
     * Closes every open socket from the server's side (a dropped connection).
     */
    public void dropSockets() {
        for (ServerSocket socket : sockets) {
            // the connection goes away without a close handshake, as a lost network does
            ((okhttp3.internal.ws.RealWebSocket) socket.webSocket).failWebSocket(new IOException("connection dropped"), null);
        }
        sockets.clear();
    }

    // ---- REST

    private synchronized MockResponse handle(RecordedRequest request) throws Exception {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        if (path.equals("/socket/websocket")) {
            Client client = clientsByJwt.get(url.queryParameter("jwt"));
            if (client == null || !verifyJwt(url.queryParameter("jwt"))) {
                return error(401, "unauthorized");
            }
            ServerSocket socket = new ServerSocket(client);
            return new MockResponse().withWebSocketUpgrade(socket);
        }
        if (!path.startsWith("/v1/")) {
            return error(404, "not_found");
        }
        String route = path.substring(4);
        String method = request.getMethod();
        JSONObject body = new JSONObject();
        String text = request.getBody().readUtf8();
        if (text.length() > 0) {
            body = new JSONObject(text);
        }
        if (method.equals("POST") && route.equals("clients")) {
            return registerClient(body);
        }
        Client client = authorize(request);
        if (client == null) {
            return error(401, "unauthorized");
        }
        if (method.equals("GET") && route.startsWith("certificates/")) {
            if (!route.substring("certificates/".length()).equals(client.certUuid)) {
                return error(404, "not_found");
            }
            return ok(new JSONObject().put("cert", client.certPem).put("cert_uuid", client.certUuid));
        }
        if (method.equals("POST") && route.equals("wallet")) {
            if (client.wallet != null) {
                return error(409, "wallet_exists");
            }
            client.wallet = new Wallet(client);
            client.wallet.secret = body.getString("secret");
            return ok(new JSONObject().put("wallet_id", client.wallet.id).put("active_user_id", client.sdkHost + ":" + client.id));
        }
        Wallet wallet = client.wallet;
        if (wallet == null) {
            return error(404, "no_wallet");
        }
        if (method.equals("PUT") && route.equals("wallet")) {
            if (!body.optString("prev_secret").equals(wallet.secret)) {
                return error(403, "invalid_secret");
            }
            wallet.secret = body.getString("new_secret");
            return ok(new JSONObject());
        }
        if (method.equals("DELETE") && route.equals("wallet")) {
            client.wallet = null;
            clientsByJwt.remove(client.jwt);
            return ok(new JSONObject());
        }
        if (method.equals("GET") && route.equals("wallet")) {
            JSONArray cards = new JSONArray();
            for (Card card : wallet.cards.values()) {
                cards.put(cardJson(card));
            }
            return ok(new JSONObject().put("cards", cards)
                    .put("webview_url", "https://" + endpoint() + "/portal#token=" + wallet.id)
                    .put("new_card_url", "https://" + endpoint() + "/cards/new")
                    .put("show_default_card", true).put("show_card_settings_icon", true)
                    .put("ui_sdk_config", new JSONObject()
                            .put("vas", new JSONObject().put("is_enabled", false))
                            .put("external_callbacks", new JSONObject().put("notify_on_payment_result", false).put("notify_on_card_settings_loading", true))
                            .put("card", new JSONObject().put("show_settings_icon", true).put("show_default_card", true)
                                    .put("header", new JSONObject().put("is_enabled", true).put("show_camera", true).put("show_logo", true)))
                            .toString()));
        }
        if (route.startsWith("cards/")) {
            Card card = wallet.cards.get(route.substring("cards/".length()));
            if (card == null || card.state.equals("DELETED")) {
                return error(404, "card_deleted");
            }
            if (method.equals("DELETE")) {
                card.state = "DELETED";
                wallet.cards.remove(card.id);
                return ok(new JSONObject());
            }
            return ok(cardJson(card));
        }
        if (method.equals("POST") && route.equals("sessions")) {
            return openSession(client, wallet, body);
        }
        if (method.equals("POST") && (route.equals("orders/approve") || route.equals("orders/pay"))) {
            Order order = orders.get(body.optString("code"));
            Token payer = tokens.get(body.optString("token"));
            if (order != null && order.wallet == null && payer != null && payer.wallet == wallet) {
                order.wallet = wallet;
                order.card = payer.card;
            }
            if (order == null || order.wallet != wallet) {
                return error(404, "order_not_found");
            }
            if (!order.state.equals("OPEN")) {
                return error(409, "order_closed");
            }
            order.state = body.optString("state", "APPROVED");
            order.tipAmount = Integer.parseInt(body.optString("tip_amount", "0"));
            JSONObject charge = new JSONObject();
            charge.put("status", order.state.equals("APPROVED") ? "success" : "failure");
            charge.put("amount", order.amount + order.tipAmount);
            charge.put("currency", "EUR");
            charge.put("currency_symbol", "€");
            charge.put("merchant_name", order.merchantName);
            charge.put("card_id", order.card.id);
            if (route.equals("orders/approve")) {
                // a prompted order settles over the socket; a paid one (orders/pay) in this answer
                pushEvent(wallet, "charge", charge);
            }
            return ok(new JSONObject().put("id", order.orderId).put("reference", order.code)
                    .put("barcode", order.orderId).put("code", order.code));
        }
        if (method.equals("GET") && route.equals("wallet/menu")) {
            Card card = wallet.cards.get(url.queryParameter("card_id"));
            JSONObject items = new JSONObject().put("limits", new JSONObject().put("label", "Limits").put("url", "https://" + endpoint() + "/portal/limits").toString());
            JSONObject walletSection = new JSONObject().put("label", "Wallet").put("privatra_id", wallet.id)
                    .put("items", items).put("items_order", new JSONArray().put("limits"));
            JSONObject menu = new JSONObject().put("wallet", walletSection.toString());
            if (card != null) {
                JSONObject cardItems = new JSONObject().put("name", new JSONObject().put("label", "Card").put("value", card.displayName).toString());
                menu.put("card", new JSONObject().put("label", card.displayName).put("contract_id", card.reference)
                        .put("items", cardItems).put("items_order", new JSONArray().put("name")).toString());
            }
            return ok(menu);
        }
        if (method.equals("POST") && (route.equals("wallet/loyalty_claim") || route.equals("card-requests"))) {
            String token = UUID.randomUUID().toString();
            (route.equals("card-requests") ? wallet.cardRequests : wallet.loyaltyClaims).add(token);
            return ok(new JSONObject().put("token", token));
        }
        if (method.equals("GET") && (route.startsWith("portal/") || route.equals("onboarding"))) {
            String callback = url.queryParameter("callback_url");
            return ok(new JSONObject().put("url", "https://" + endpoint() + "/" + route + "?wallet=" + wallet.id
                    + (callback == null ? "" : "&callback=" + callback)).put("target", "webview"));
        }
        if (method.equals("GET") && route.startsWith("appswitch/host/")) {
            String host = route.substring("appswitch/host/".length());
            return ok(new JSONObject().put("display_name", host).put("background_color", "#ffffff").put("logo_url", "https://" + endpoint() + "/logos/" + host));
        }
        if (method.equals("POST") && route.equals("qrcode")) {
            // a merchant's open order: the scanning wallet's card (by its payment token) is asked to pay it
            Order order = orders.get(body.optString("code"));
            Token payer = tokens.get(body.optString("token"));
            if (order == null || order.wallet != null || !order.state.equals("OPEN")) {
                return error(404, "invalid_code");
            }
            if (payer == null || payer.wallet != wallet) {
                return error(404, "invalid_card_id");
            }
            order.wallet = wallet;
            order.card = payer.card;
            pushOrder(order);
            return ok(new JSONObject().put("action", "payment"));
        }
        if (method.equals("POST") && route.startsWith("notifications/")) {
            wallet.acknowledged.add(Long.parseLong(route.substring("notifications/".length()).split("/")[0]));
            return ok(new JSONObject());
        }
        return error(404, "not_found");
    }

    private MockResponse registerClient(JSONObject body) throws Exception {
        PKCS10CertificationRequest csr;
        try (PEMParser parser = new PEMParser(new StringReader(body.getString("csr")))) {
            csr = (PKCS10CertificationRequest) parser.readObject();
        }
        JcaPKCS10CertificationRequest request = new JcaPKCS10CertificationRequest(csr);
        Date now = new Date();
        X509Certificate issued = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(
                ca.certificate().getSubjectX500Principal(), new BigInteger(64, random), now,
                new Date(now.getTime() + TimeUnit.DAYS.toMillis(365)), new javax.security.auth.x500.X500Principal(csr.getSubject().getEncoded()),
                request.getPublicKey()).build(new JcaContentSignerBuilder("SHA256withRSA").build(ca.keyPair().getPrivate())));
        StringWriter pem = new StringWriter();
        try (JcaPEMWriter writer = new JcaPEMWriter(pem)) {
            writer.writeObject(issued);
        }
        Client client = new Client();
        client.certPem = pem.toString();
        client.sdkHost = body.optString("anon_host_user_id", "");
        client.jwt = signJwt(new JSONObject().put("sub", client.id).put("topic", client.topic())
                .put("iat", System.currentTimeMillis() / 1000));
        clientsByJwt.put(client.jwt, client);
        clientsByCertUuid.put(client.certUuid, client);
        return ok(new JSONObject().put("jwt", client.jwt).put("cert_uuid", client.certUuid));
    }

    private MockResponse openSession(Client client, Wallet wallet, JSONObject body) throws JSONException {
        if (!body.optString("secret").equals(wallet.secret)) {
            return error(403, "invalid_secret");
        }
        Card card = wallet.cards.get(body.optString("card_id"));
        if (card == null) {
            return error(404, "invalid_card_id");
        }
        if (!card.state.equals("ACTIVE") && !card.state.equals("PREVIEW")) {
            return error(409, "invalid_contract_state");
        }
        String barcode = digits(18);
        tokens.put(barcode, new Token(wallet, card));
        JSONArray offline = new JSONArray();
        Date validUntil = new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1));
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.US);
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        for (int i = 0; i < 2; i++) {
            String offlineCode = digits(18);
            tokens.put(offlineCode, new Token(wallet, card));
            offline.put(new JSONObject().put("barcode", offlineCode).put("valid_until", format.format(validUntil)));
        }
        return ok(new JSONObject().put("jwt", client.jwt)
                .put("current", new JSONObject().put("barcode", barcode).put("shortcode", barcode.substring(12)))
                .put("offline", offline).put("unread_messages", 0)
                .put("webview_url", "https://" + endpoint() + "/cards/" + card.id));
    }

    private JSONObject cardJson(Card card) throws JSONException {
        return new JSONObject().put("id", card.id).put("reference", card.reference).put("state", card.state)
                .put("display_name", card.displayName).put("timestamp", System.currentTimeMillis())
                .put("bank", new JSONObject().put("country", "AT").put("name", "Stand-in Bank"))
                .put("features", new JSONObject().put("bluebuy", card.blueBuy));
    }

    private Client authorize(RecordedRequest request) {
        String header = request.getHeader("Authorization");
        if (header == null || !header.startsWith("Bearer ")) {
            return null;
        }
        String jwt = header.substring("Bearer ".length());
        return verifyJwt(jwt) ? clientsByJwt.get(jwt) : null;
    }

    private String signJwt(JSONObject claims) throws Exception {
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String unsigned = encoder.encodeToString("{\"alg\":\"RS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + encoder.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(jwtKeys.getPrivate());
        signature.update(unsigned.getBytes(StandardCharsets.UTF_8));
        return unsigned + "." + encoder.encodeToString(signature.sign());
    }

    private boolean verifyJwt(String jwt) {
        try {
            String[] parts = jwt.split("\\.");
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(jwtKeys.getPublic());
            signature.update((parts[0] + "." + parts[1]).getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.getUrlDecoder().decode(parts[2]));
        } catch (Exception e) {
            return false;
        }
    }

    private String digits(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(random.nextInt(10));
        }
        return builder.toString();
    }

    private static MockResponse ok(JSONObject body) {
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    private static MockResponse error(int status, String code) {
        String body = "{\"errors\":[{\"code\":\"" + code + "\"}]}";
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json").setBody(body);
    }

    // ---- the Phoenix socket

    private void pushEvent(Wallet wallet, String event, JSONObject payload) throws JSONException {
        long id = nextEventId++;
        payload.put("meta", new JSONObject().put("id", id));
        JSONArray message = new JSONArray().put(event).put(payload);
        wallet.pendingEvents.put(id, message);
        for (ServerSocket socket : sockets) {
            if (socket.client.wallet == wallet && socket.joined) {
                socket.send(wallet.client.topic(), event, payload, null);
            }
        }
    }

    public synchronized List<Long> acknowledged(Wallet wallet) {
        return new ArrayList<>(wallet.acknowledged);
    }

    private final class ServerSocket extends WebSocketListener {
        final Client client;
        WebSocket webSocket;
        boolean joined;

        ServerSocket(Client client) {
            this.client = client;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            this.webSocket = webSocket;
            sockets.add(this);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            synchronized (CardSdkServer.this) {
                try {
                    JSONObject message = new JSONObject(text);
                    String topic = message.getString("topic");
                    String event = message.getString("event");
                    String ref = message.isNull("ref") ? null : message.getString("ref");
                    JSONObject payload = message.optJSONObject("payload");
                    if (event.equals("phx_join")) {
                        if (!topic.equals(client.topic())) {
                            reply(topic, ref, "error", new JSONObject().put("reason", "unauthorized"));
                            return;
                        }
                        joined = true;
                        joins++;
                        reply(topic, ref, "ok", new JSONObject());
                        long last = payload == null ? 0 : Long.parseLong(payload.optString("last_notification_id", "0"));
                        if (client.wallet != null) {
                            JSONArray cached = new JSONArray();
                            for (Map.Entry<Long, JSONArray> pending : client.wallet.pendingEvents.entrySet()) {
                                if (pending.getKey() > last) {
                                    cached.put(pending.getValue());
                                }
                            }
                            if (cached.length() > 0) {
                                send(topic, "cached_events", new JSONObject().put("events", cached), null);
                            }
                        }
                    } else if (event.equals("phx_leave")) {
                        joined = false;
                        reply(topic, ref, "ok", new JSONObject());
                    } else if (event.equals("ack_notifications") && client.wallet != null) {
                        JSONArray ids = payload.getJSONArray("notification_ids");
                        for (int i = 0; i < ids.length(); i++) {
                            client.wallet.pendingEvents.remove(ids.getLong(i));
                            client.wallet.acknowledged.add(ids.getLong(i));
                        }
                        reply(topic, ref, "ok", new JSONObject());
                    } else if (event.equals("signed_tx") && client.wallet != null) {
                        client.wallet.signedTransactions.add(payload);
                        reply(topic, ref, "ok", new JSONObject());
                    } else {
                        reply(topic, ref, "ok", new JSONObject());
                    }
                } catch (JSONException e) {
                    webSocket.close(1003, "bad message");
                }
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            sockets.remove(this);
            webSocket.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            sockets.remove(this);
        }

        void reply(String topic, String ref, String status, JSONObject response) throws JSONException {
            send(topic, "phx_reply", new JSONObject().put("status", status).put("response", response), ref);
        }

        void send(String topic, String event, JSONObject payload, String ref) throws JSONException {
            webSocket.send(new JSONObject().put("topic", topic).put("event", event).put("payload", payload)
                    .put("ref", ref == null ? JSONObject.NULL : ref).toString());
        }
    }
}
