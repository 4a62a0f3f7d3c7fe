/*
 * Simulates a vending peripheral and its REST backend in one object. The machine's HMAC key is
 * held only here, so each side can verify what the other signed after the app relays it. HTTP
 * requests go through the dispatcher into handle, which switches on the path (with repeated
 * slashes collapsed) and answers with JSON, or with a 500 when reading the body or handling the
 * request throws. For each new connection, serve replaces the GATT callback with Link. Link's
 * writes are buffered by receive until a complete frame ends the buffer, then passed to onMessage,
 * which replies through notifyApp on the main looper. The nonce set by a secret frame, or the
 * session key from a dual-mode key exchange, connects those replies to later frames. serve must
 * therefore run before the app writes, since it sets the gatt, callback and characteristic that
 * notifyApp uses.
 */
package stub.vending;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHParameterSpec;
import javax.crypto.spec.DHPublicKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.json.JSONArray;
import org.json.JSONObject;

import org.robolectric.shadows.ShadowBluetoothGatt;

import stub.cardsdk.CardSdkServer;

/**
 * STAND-IN (tests only): a BlueBuy vending machine and its operator's backend, for the BlueBuy SDK
 * (at.privatra.sdk.bluetooth, app.valrerel).
 *
 * The backend is the vending REST `/api/*` on loopback (MockWebServer over TLS with its own CA): the
 * machine record by BLE name, start session, start purchase, finalize payment/purchase, end session.
 * The machine is a BLE peripheral through Robolectric's Bluetooth shadows: it advertises to the
 * running LE scans, accepts the GATT connection with service 0000ffe0 / characteristic 0000ffe1 (and
 * its notification descriptor), receives the written chunks and answers with notifications of at most
 * 20 bytes. GATT callbacks are delivered on the main looper, as a real stack delivers them apart from
 * the call that caused them.
 *
 * Its own messages are frames 0x02 type 0x00 payload 0x00 0x00 0x03 (payload bytes 0x02/0x03/0x10
 * escaped with 0x10): 'S' the machine's BLE secret (backend -> app -> machine), 'W' its welcome with
 * a fresh nonce and HMAC (machine -> app -> backend), 'K' the vend key for a paid product (backend ->
 * app -> machine), 'V' the vend report (machine -> app -> backend), 'E' the session's end (backend ->
 * app -> machine). Machine and backend share the machine's HMAC key, which the app never sees.
 *
 * The operator is a merchant of the card SDK server: a purchase opens an order there, whose code the
 * app pays with its wallet (orders/pay), and the payment is finalized only for that order approved.
 *
 * Use: VendingMachine m = VendingMachine.start("BF-Snack 1", cardSdkServer); point the SDK at m.endpoint() (staging
 * endpoint) and trust m.sslSocketFactory(); m.advertise() while the app scans; m.serve() now and then
 * (it accepts new GATT connections); m.shutdown().
 */
public class VendingMachine {

    public static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    public static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public static class Product {
        public final int id;
        public final String name;
        public final int cents;
        public int stock;

        public Product(int id, String name, int cents, int stock) {
            this.id = id;
            this.name = name;
            this.cents = cents;
            this.stock = stock;
        }
    }

    public static class Session {
        public final String uuid;
        public final byte[] nonce;
        public Product product;
        public String purchaseToken;
        public String orderId;
        public boolean paid;
        public boolean ended;

        Session(String uuid, byte[] nonce) {
            this.uuid = uuid;
            this.nonce = nonce;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final MockWebServer server = new MockWebServer();
    private final CardSdkServer payments;
    private final HeldCertificate ca;
    private final Handler main = new Handler(Looper.getMainLooper());

    public final String name;
    public final int id = 4711;
    public final String merchant = "Snack Corner";
    public final String currency = "EUR";
    public final Map<Integer, Product> products = new LinkedHashMap<>();
    public final Map<String, Session> sessions = new LinkedHashMap<>();
    public final List<Integer> dispensed = new ArrayList<>();
    public final BluetoothDevice device;

    private final byte[] hmacKey = new byte[32];
    private final byte[] secretFrame;
    private byte[] nonce;
    public boolean sessionClosedAtMachine;

    /** A dual-mode ("BB") machine: keys agreed over BLE (Diffie-Hellman, group 5), the barcode comes encrypted. */
    public final boolean dual;
    public final List<String> barcodes = new ArrayList<>();
    private Integer pressed;
    private byte[] sessionKey;

    private final List<BluetoothGatt> served = new ArrayList<>();
    private BluetoothGatt gatt;
    private BluetoothGattCallback client;
    private BluetoothGattCharacteristic characteristic;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    private VendingMachine(String name, CardSdkServer payments) throws Exception {
        this.name = name;
        this.payments = payments;
        random.nextBytes(hmacKey);
        byte[] secret = new byte[16];
        random.nextBytes(secret);
        secretFrame = frame('S', secret);
        products.put(1, new Product(1, "Water", 150, 3));
        products.put(2, new Product(2, "Chocolate", 220, 1));

        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(String.format("00:11:22:33:44:%02X", name.hashCode() & 0xff));
        dual = name.toLowerCase(java.util.Locale.US).startsWith("bb");
        shadowOf(device).setName(name);

        ca = new HeldCertificate.Builder().certificateAuthority(0).rsa2048().commonName("stand-in vending CA").build();
        HeldCertificate serverCertificate = new HeldCertificate.Builder()
                .signedBy(ca).commonName("127.0.0.1").addSubjectAlternativeName("127.0.0.1").build();
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(serverCertificate, ca.certificate())
                .build().sslSocketFactory(), false);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    JSONObject body = new JSONObject(request.getBody().readUtf8());
                    return new MockResponse().setHeader("Content-Type", "application/json")
                            .setBody(handle(request.getPath().replaceAll("/+", "/"), body).toString());
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
    }

    /** A machine whose purchases are paid through the given card SDK server (none for a dual-mode one). */
    public static VendingMachine start(String name, CardSdkServer payments) throws Exception {
        VendingMachine machine = new VendingMachine(name, payments);
        machine.server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        return machine;
    }

    public void shutdown() throws Exception {
        server.shutdown();
    }

    /** "127.0.0.1:PORT": replaces the staging host of the BlueBuy root URL. */
    public String endpoint() {
        return "127.0.0.1:" + server.getPort();
    }

    /** A socket factory trusting this backend's CA (for the client's default HTTPS factory). */
    public SSLSocketFactory sslSocketFactory() {
        return new HandshakeCertificates.Builder().addTrustedCertificate(ca.certificate()).build().sslSocketFactory();
    }

    // ---- the backend

    private synchronized JSONObject handle(String path, JSONObject body) throws Exception {
        switch (path) {
            case "/api/vending_machine": {
                if (!name.equals(body.optString("ble_ssid"))) {
                    return error(2, "Unknown vending machine.");
                }
                return ok().put("vending_machine", new JSONObject().put("id", id).put("name", name)
                                .put("merchant_id", 17).put("branch", "Main station"))
                        .put("secret", b64(secretFrame))
                        .put("key", b64(("machine:" + id).getBytes("UTF-8")));
            }
            case "/api/start_session": {
                byte[] welcome = payloadOf(Base64.decode(body.getString("payload"), Base64.DEFAULT), 'W');
                if (!name.equals(body.optString("ble_ssid")) || welcome == null || welcome.length != 48) {
                    return error(3, "Invalid welcome message.");
                }
                byte[] machineNonce = Arrays.copyOf(welcome, 16);
                if (!Arrays.equals(Arrays.copyOfRange(welcome, 16, 48), mac(machineNonce))) {
                    return error(3, "Welcome message not signed by the machine.");
                }
                Session session = new Session(UUID.randomUUID().toString(), machineNonce);
                sessions.put(session.uuid, session);
                JSONArray list = new JSONArray();
                for (Product product : products.values()) {
                    if (product.stock > 0) {
                        list.put(new JSONObject().put("id", product.id).put("name", product.name)
                                .put("amount", product.cents / 100).put("amount_decimal", product.cents % 100));
                    }
                }
                return ok().put("session_uuid", session.uuid).put("products", list);
            }
            case "/api/start_purchase_products": {
                Session session = sessions.get(body.optString("session_uuid"));
                Product product = products.get(Integer.parseInt(body.optString("product_id", "-1")));
                if (session == null || session.ended) {
                    return error(4, "No open session.");
                }
                if (product == null || product.stock <= 0) {
                    return error(5, "Product not available.");
                }
                if (payments == null) {
                    return error(5, "No payment service.");
                }
                session.product = product;
                session.purchaseToken = payments.openOrder(product.cents, merchant).code;
                return ok().put("session_uuid", session.uuid).put("merchant", merchant)
                        .put("token", session.purchaseToken).put("amount", product.cents).put("currency", currency);
            }
            case "/api/finalize_payment":
            case "/api/finalize_purchase_products": {
                Session session = sessions.get(body.optString("session_uuid"));
                if (session == null || session.product == null || session.ended) {
                    return error(4, "No purchase in this session.");
                }
                CardSdkServer.Order order = payments.order(body.optString("token"));
                if (!session.purchaseToken.equals(body.optString("token")) || !"APPROVED".equals(order.state)
                        || !order.orderId.equals(body.optString("barcode"))) {
                    return error(6, "Payment does not match the purchase.");
                }
                session.paid = true;
                session.orderId = order.orderId;
                byte[] productId = {(byte) session.product.id};
                byte[] key = frame('K', concat(productId, mac(concat(session.nonce, productId))));
                return ok().put("session_uuid", session.uuid).put("key", b64(key));
            }
            case "/api/end_session": {
                Session session = sessions.get(body.optString("session_uuid"));
                byte[] report = payloadOf(Base64.decode(body.getString("payload"), Base64.DEFAULT), 'V');
                if (session == null || !session.paid || report == null || report.length != 33) {
                    return error(4, "No paid session to end.");
                }
                byte[] productId = {report[0]};
                if (!Arrays.equals(Arrays.copyOfRange(report, 1, 33), mac(concat(new byte[] {'V'}, session.nonce, productId)))) {
                    return error(7, "Vend report not signed by the machine.");
                }
                session.ended = true;
                session.product.stock--;
                byte[] end = frame('E', mac(concat(new byte[] {'E'}, session.nonce)));
                return ok().put("payload", b64(end));
            }
            default:
                return error(404, "Unknown call.");
        }
    }

    private static JSONObject ok() throws Exception {
        return new JSONObject().put("status", "ok");
    }

    private static JSONObject error(int code, String message) throws Exception {
        return new JSONObject().put("status", "error").put("error_code", code).put("msg", message);
    }

    // ---- the peripheral

    /** Advertises to every running LE scan of the default adapter. */
    public void advertise() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        for (ScanCallback callback : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -58, 0L));
        }
    }

    /** Accepts GATT connections the app opened to this machine since the last call. */
    public void serve() {
        for (BluetoothGatt opened : shadowOf(device).getBluetoothGatts()) {
            if (served.contains(opened)) {
                continue;
            }
            served.add(opened);
            ShadowBluetoothGatt shadow = shadowOf(opened);
            BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            BluetoothGattCharacteristic ffe1 = new BluetoothGattCharacteristic(CHARACTERISTIC,
                    BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
                            | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
            ffe1.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
            ffe1.setValue(new byte[] {0});
            service.addCharacteristic(ffe1);
            shadow.addDiscoverableService(service);
            shadow.allowCharacteristicNotification(ffe1);
            gatt = opened;
            characteristic = ffe1;
            client = shadow.getGattCallback();
            received.reset();
            shadow.setGattCallback(new Link(client));
            shadow.notifyConnection(device.getAddress());
        }
    }

    /** Relays the stack's callbacks to the app on the main looper and reads what the app writes. */
    private class Link extends BluetoothGattCallback {
        final BluetoothGattCallback app;

        Link(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt g, final int status, final int newState) {
            main.post(() -> app.onConnectionStateChange(g, status, newState));
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, final int status) {
            main.post(() -> app.onServicesDiscovered(g, status));
        }

        @Override
        public void onCharacteristicRead(final BluetoothGatt g, final BluetoothGattCharacteristic c, final int status) {
            main.post(() -> app.onCharacteristicRead(g, c, status));
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt g, final BluetoothGattDescriptor d, final int status) {
            main.post(() -> app.onDescriptorWrite(g, d, status));
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt g, final BluetoothGattCharacteristic c, final int status) {
            final byte[] chunk = c.getValue().clone();
            main.post(() -> {
                receive(chunk);
                app.onCharacteristicWrite(g, c, status);
            });
        }
    }

    private void receive(byte[] chunk) {
        received.write(chunk, 0, chunk.length);
        byte[] buffer = received.toByteArray();
        int n = buffer.length;
        int end = -1;
        for (int i = 1; i < n && end < 0; i++) {
            if (buffer[i] == 16) {
                i++; // escaped byte
            } else if (buffer[i] == 3) {
                end = i;
            }
        }
        if (buffer[0] != 2 || end != n - 1) {
            return; // frame not complete yet
        }
        received.reset();
        try {
            onMessage(buffer);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A customer presses a product's button at the machine (dual mode). */
    public void pressButton(int productId) {
        pressed = productId;
    }

    private void onMessage(byte[] message) throws Exception {
        if (dual) {
            onDualModeMessage(message);
            return;
        }
        byte[] payload;
        if (Arrays.equals(message, secretFrame)) {
            nonce = new byte[16];
            random.nextBytes(nonce);
            notifyApp(frame('W', concat(nonce, mac(nonce))));
        } else if (nonce != null && (payload = payloadOf(message, 'K')) != null && payload.length == 33) {
            byte[] productId = {payload[0]};
            if (Arrays.equals(Arrays.copyOfRange(payload, 1, 33), mac(concat(nonce, productId)))) {
                dispensed.add((int) productId[0]);
                notifyApp(frame('V', concat(productId, mac(concat(new byte[] {'V'}, nonce, productId)))));
            }
        } else if (nonce != null && (payload = payloadOf(message, 'E')) != null) {
            if (Arrays.equals(payload, mac(concat(new byte[] {'E'}, nonce)))) {
                sessionClosedAtMachine = true;
                nonce = null;
            }
        }
    }

    private static final String GROUP_5_PRIME = "FFFFFFFFFFFFFFFFC90FDAA22168C234C4C6628B80DC1CD129024E088A67CC74"
            + "020BBEA63B139B22514A08798E3404DDEF9519B3CD3A431B302B0A6DF25F1437"
            + "4FE1356D6D51C245E485B576625E7EC6F44C42E9A637ED6B0BFF5CB6F406B7ED"
            + "EE386BFB5A899FA5AE9F24117C4B1FE649286651ECE45B3DC2007CB8A163BF05"
            + "98DA48361C55D39A69163FA8FD24CF5F83655D23DCA3AD961C62F356208552BB"
            + "9ED529077096966D670C354E4ABC9804F1746C08CA237327FFFFFFFFFFFFFFFF";

    private void onDualModeMessage(byte[] message) throws Exception {
        if (message[1] == 1 && message.length > 6) { // crypto request: 0x01 and the app's public value
            byte[] request = unstuff(Arrays.copyOfRange(message, 3, message.length - 3));
            BigInteger appY = new BigInteger(1, Arrays.copyOfRange(request, 1, request.length));
            DHParameterSpec group = new DHParameterSpec(new BigInteger(GROUP_5_PRIME, 16), BigInteger.valueOf(2));
            KeyPairGenerator generator = KeyPairGenerator.getInstance("DiffieHellman");
            generator.initialize(group);
            KeyPair own = generator.generateKeyPair();
            KeyAgreement agreement = KeyAgreement.getInstance("DiffieHellman");
            agreement.init(own.getPrivate());
            agreement.doPhase(KeyFactory.getInstance("DiffieHellman").generatePublic(
                    new DHPublicKeySpec(appY, group.getP(), group.getG())), true);
            sessionKey = MessageDigest.getInstance("SHA-256").digest(agreement.generateSecret());
            byte[] ownY = ((DHPublicKey) own.getPublic()).getY().toByteArray();
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            response.write(new byte[] {2, 2, 0, 1}, 0, 4);
            byte[] escaped = stuff(ownY[0] == 0 ? Arrays.copyOfRange(ownY, 1, ownY.length) : ownY);
            response.write(escaped, 0, escaped.length);
            response.write(new byte[] {0, 0, 3}, 0, 3);
            notifyApp(response.toByteArray());
        } else if (sessionKey != null) { // encrypted: IV, then AES/CBC of a framed message
            byte[] data = unstuff(Arrays.copyOfRange(message, 1, message.length - 1));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(sessionKey, "AES"),
                    new IvParameterSpec(Arrays.copyOf(data, 16)));
            byte[] inner = cipher.doFinal(Arrays.copyOfRange(data, 16, data.length));
            if (inner.length < 6 || inner[1] != 3) {
                return;
            }
            barcodes.add(new String(Arrays.copyOfRange(inner, 3, inner.length - 3), "UTF-8"));
            Product product = pressed != null ? products.get(pressed) : null;
            byte[] answer;
            if (product == null || product.stock <= 0) {
                answer = new byte[] {2, 5, 0, (byte) (product == null ? 0 : 1), 0, 0, 3}; // error 0: nothing chosen, 1: sold out
            } else {
                product.stock--;
                dispensed.add(product.id);
                byte[] text = product.name.getBytes("UTF-8");
                ByteArrayOutputStream vend = new ByteArrayOutputStream();
                vend.write(new byte[] {2, 4, 0, (byte) (product.cents / 100), (byte) (product.cents % 100), 0}, 0, 6);
                vend.write(text, 0, text.length);
                vend.write(new byte[] {0, 0, 3}, 0, 3);
                answer = vend.toByteArray();
            }
            byte[] padded = Arrays.copyOf(answer, (answer.length + 15) / 16 * 16);
            Cipher encrypt = Cipher.getInstance("AES/CBC/NoPadding");
            encrypt.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(sessionKey, "AES"));
            byte[] sealed = concat(encrypt.getIV(), encrypt.doFinal(padded));
            ByteArrayOutputStream framed = new ByteArrayOutputStream();
            framed.write(2);
            byte[] escaped = stuff(sealed);
            framed.write(escaped, 0, escaped.length);
            framed.write(3);
            notifyApp(framed.toByteArray());
        }
    }

    private static byte[] stuff(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte b : data) {
            if (b == 2 || b == 3 || b == 16) {
                out.write(16);
            }
            out.write(b);
        }
        return out.toByteArray();
    }

    private static byte[] unstuff(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < data.length; i++) {
            if (data[i] == 16 && i + 1 < data.length) {
                i++;
            }
            out.write(data[i]);
        }
        return out.toByteArray();
    }

    /** Notifies the message in chunks of at most 20 bytes (at least two). */
    private void notifyApp(byte[] message) {
        int offset = 0;
        while (offset < message.length) {
            int size = Math.min(20, offset == 0 ? message.length - 1 : message.length - offset);
            final byte[] chunk = Arrays.copyOfRange(message, offset, offset + size);
            offset += size;
            main.post(() -> {
                characteristic.setValue(chunk);
                client.onCharacteristicChanged(gatt, characteristic);
            });
        }
    }

    // ---- framing and MACs

    static byte[] frame(char type, byte[] payload) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2);
        out.write(type);
        out.write(0);
        for (byte b : payload) {
            if (b == 2 || b == 3 || b == 16) {
                out.write(16);
            }
            out.write(b);
        }
        out.write(0);
        out.write(0);
        out.write(3);
        return out.toByteArray();
    }

    /** The unescaped payload of a frame of the given type, or null. */
    static byte[] payloadOf(byte[] frame, char type) {
        if (frame == null || frame.length < 6 || frame[0] != 2 || frame[1] != type || frame[frame.length - 1] != 3) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 3; i < frame.length - 3; i++) {
            if (frame[i] == 16 && i + 1 < frame.length - 3) {
                i++;
            }
            out.write(frame[i]);
        }
        return out.toByteArray();
    }

    private byte[] mac(byte[] data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(hmacKey, "HmacSHA256"));
        return mac.doFinal(data);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    private static String b64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
