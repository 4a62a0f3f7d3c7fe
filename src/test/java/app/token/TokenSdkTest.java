/*
 * Exercises the token SDK's manager against a local HTTPS and websocket server started once for
 * the class. Before each test freshCardSdk clears keys, the manager singleton and stored
 * preferences, and init builds a new manager for the staging environment pointed at that server.
 * Asynchronous answers arrive through Result callbacks, which tests wait on with AppTest's
 * looper-running awaitValue, and SDK resets are recorded by ResetRecorder. Most tests register
 * with a PIN first, then add cards on the server side and read them back through the manager; two
 * wrap the server's dispatcher to strip a field from the wallet answer, and the after method puts
 * it back.
 */
package app.token;

import static app.testing.AppTest.await;
import static app.testing.AppTest.awaitValue;
import static app.testing.AppTest.freshCardSdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import at.privatra.sdk.token.BCBarcode;
import at.privatra.sdk.token.BCCard;
import at.privatra.sdk.token.BCSdkState;
import at.privatra.sdk.token.BCTokenException;
import at.privatra.sdk.token.BCTokenManager;
import at.privatra.sdk.token.BCTokenNoCardException;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.internal.platform.Platform;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import stub.cardsdk.CardSdkServer;

/**
 * The token SDK as the app drives it (BCTokenManager), against the stand-in SDK server on loopback.
 */
@RunWith(RobolectricTestRunner.class)
// the JDK's TLS (and BouncyCastle for the platform's cipher names), as Conscrypt's EC parameters break the JDK's TLS
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TokenSdkTest {

    /**
     * The PIN every test registers with; wrong-PIN cases use "0000".
     */
    private static final byte[] PIN = "1234".getBytes(StandardCharsets.UTF_8);

    private static CardSdkServer server;
    /**
     * The OkHttp platform found before this class, restored after it.
     */
    private static Platform platform;
    /**
     * Non-null only while a test has wrapped the server's dispatcher; holds the original to
     * delegate to and restore.
     */
    private static Dispatcher serverDispatcher;
    /**
     * Cast to the implementation to reach its webSocketManager for teardown.
     */
    private TokenManagerImpl manager;
    /**
     * JUnit makes a new instance per test, so each manager gets a fresh recorder.
     */
    private final ResetRecorder reset = new ResetRecorder();

    @BeforeClass
    public static void startServer() throws Exception {
        // OkHttp chose its platform once in this sandbox, maybe under a class run with Conscrypt on;
        // the app's client (built by BksApp) must take the JDK's TLS here, as the SDK's does
        platform = Platform.Companion.get();
        // Forces the plain JDK platform for every client built in this class.
        Platform.Companion.resetForTests(new Platform());
        server = CardSdkServer.start();
        server.trustItsCertificate();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // Puts back the earlier platform for later classes in the same sandbox.
        Platform.Companion.resetForTests(platform);
        server.shutdown();
    }

    @Before
    public void initSdk() throws Exception {
        // Must come before init, or init could meet the previous test's instance, keys or stored
        // wallet.
        freshCardSdk();
        Context context = RuntimeEnvironment.getApplication();
        // The recorder is passed as the reset callback so a reset can be observed.
        manager = (TokenManagerImpl) BCTokenManager.Instance.init(context, BCTokenManager.Environment.STAGING, reset, server.endpoint());
    }

    @After
    public void closeSocket() throws Exception {
        // manager is null if init failed, and the socket exists only once something opened it.
        if (manager != null && manager.webSocketManager != null) {
            manager.webSocketManager.disconnect();
        }
        // The server is shared, so the wrapped dispatcher would otherwise strip fields in later
        // tests too.
        if (serverDispatcher != null) {
            webServer().setDispatcher(serverDispatcher);
            serverDispatcher = null;
        }
    }

    @Test
    public void fifthWrongPinResetsTheSdk() throws Exception {
        register();
        // Locked, so the PIN has to be entered again.
        manager.lock();

        // One wrong PIN per allowed attempt, each awaited as an error before the next is tried.
        for (int attempt = 1; attempt <= manager.getNumOfMaxUnlockAttempts(); attempt++) {
            Result<Boolean> wrong = new Result<>();
            manager.unlockWithPin("0000".getBytes(StandardCharsets.UTF_8), false, wrong);
            wrong.awaitError();
        }
        // The reset comes asynchronously; afterwards the SDK is back in its new state.
        await(() -> reset.reset);
        assertEquals(BCSdkState.SDK_NEW, manager.getState());
    }

    @Test
    public void paymentTokenForACard() throws Exception {
        register();
        String reference = addCard();

        BCBarcode barcode = requestToken(reference);

        assertNotNull(barcode.getOnlineLongCode());
        // The short code is the long code from character 12 on: a 20-character long code gives an
        // 8-character short code.
        assertEquals(barcode.getOnlineLongCode().substring(12), barcode.getShortCode());
        // the server handed out offline tokens too: the next request uses one of them first
        String offline = manager.requestBarcodeForCard(reference, new Result<BCBarcode>());
        assertNotNull(offline);
        // The server opens a payment of 100 at a merchant named Kiosk with that code.
        assertNotNull(server.openPayment(offline, 100, "Kiosk"));
    }

    @Test
    public void removedCardIsGoneAndGetsNoToken() throws Exception {
        register();
        String reference = addCard();
        Result<BCCard> detail = new Result<>();
        // The stored card comes back at once; the refresh answers later through the callback.
        String id = manager.getCardDetail(reference, detail).getId();
        detail.await(); // its refresh stores the card again: let it finish before the removal

        Result<Boolean> removed = new Result<>();
        manager.removeCard(reference, removed);
        assertEquals(Boolean.TRUE, removed.await());

        // The server's wallet for this SDK's id has no cards left.
        assertTrue(server.walletById(manager.getPrivaTraID()).cards.isEmpty());
        // gone from the stored cards at once, not only after the next sync
        Result<List<BCCard>> cards = new Result<>();
        // Both the immediate return and the refreshed list must be empty.
        assertTrue(manager.getCards(cards).isEmpty());
        assertTrue(cards.await().isEmpty());
        try {
            // Must throw at once for a removed card; reaching the next line fails the test.
            manager.requestBarcodeForCard(reference, new Result<BCBarcode>());
            throw new AssertionError("a token for a removed card " + id);
        } catch (BCTokenNoCardException expected) {
        }
    }

    @Test
    public void droppedSocketRejoins() throws Exception {
        register();
        // The socket's first join after registration.
        awaitJoined(1);
        // Counts from here so the rejoin is measured against the joins so far.
        int joins = server.joins;

        server.dropSockets();

        awaitJoined(joins + 1);
    }

    @Test
    public void rightPinUnlocksAfterAChangeTriedWithAWrongOne() throws Exception {
        register();
        manager.lock();
        try {
            // A wrong current PIN makes changePin throw right away.
            manager.changePin("0000".getBytes(StandardCharsets.UTF_8), "5678".getBytes(StandardCharsets.UTF_8), false, new Result<Boolean>());
            throw new AssertionError("a PIN change with a wrong PIN");
        } catch (BCTokenException expected) {
        }

        Result<Boolean> unlocked = new Result<>();
        manager.unlockWithPin(PIN, false, unlocked);
        assertEquals(Boolean.TRUE, unlocked.await());
        // After the right PIN the failed-unlock count reads 0.
        assertEquals(0, manager.getNumOfFailedUnlocks());
    }

    @Test
    public void walletWithoutCardsArrayListsNoCards() throws Exception {
        register();
        leaveOutOfTheWallet("cards");

        Result<List<BCCard>> cards = new Result<>();
        manager.getCards(cards);
        assertTrue(cards.await().isEmpty());
    }

    @Test
    public void walletWithoutUiConfigListsItsCards() throws Exception {
        register();
        String id = server.addCard(manager.getPrivaTraID(), "Debit card").id;
        leaveOutOfTheWallet("ui_sdk_config");

        Result<List<BCCard>> cards = new Result<>();
        manager.getCards(cards);
        assertEquals(id, cards.await().get(0).getId());
        // With the field absent, the wallet still lists its cards and no UI config is held.
        assertNull(manager.getUiSdkConfig());
    }

    // ---- helpers

    /** The SDK server answers the wallet list without the field (restored after the test). */
    private static void leaveOutOfTheWallet(String field) throws Exception {
        MockWebServer web = webServer();
        serverDispatcher = web.getDispatcher();
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // Every answer comes from the original dispatcher; only GET /v1/wallet is
                // rewritten.
                MockResponse response = serverDispatcher.dispatch(request);
                if (request.getMethod().equals("GET") && request.getRequestUrl().encodedPath().equals("/v1/wallet")) {
                    try {
                        // readUtf8 drains the body's buffer, so the edited JSON is set again as
                        // the body.
                        JSONObject body = new JSONObject(response.getBody().readUtf8());
                        body.remove(field);
                        response.setBody(body.toString());
                    } catch (Exception e) {
                        // dispatch may throw only InterruptedException, so failures are rethrown
                        // unchecked.
                        throw new AssertionError(e);
                    }
                }
                return response;
            }
        });
    }

    private static MockWebServer webServer() throws Exception {
        // The server's MockWebServer sits in a private field named server, reached by reflection.
        Field web = CardSdkServer.class.getDeclaredField("server");
        web.setAccessible(true);
        return (MockWebServer) web.get(server);
    }

    private Boolean register() throws Exception {
        Result<Boolean> result = new Result<>();
        manager.setupPin(PIN, "BKS_BANKING_APP", false, result);
        return result.await();
    }

    private String addCard() throws Exception {
        // The card is created on the server; the manager's list is searched by its id to get the
        // SDK-side reference the later calls take.
        CardSdkServer.Card card = server.addCard(manager.getPrivaTraID(), "Debit card");
        Result<List<BCCard>> cards = new Result<>();
        manager.getCards(cards);
        for (BCCard bcCard : cards.await()) {
            if (bcCard.getId().equals(card.id)) {
                return bcCard.getReference();
            }
        }
        throw new AssertionError("card not listed");
    }

    private BCBarcode requestToken(String reference) throws Exception {
        Result<BCBarcode> result = new Result<>();
        manager.requestBarcodeForCard(reference, result);
        return result.await();
    }

    private static void awaitJoined(int joins) throws InterruptedException {
        await(() -> server.joins >= joins);
    }

    /**
     * The box is null until a callback arrives, so a null result is stored as the string "null"; a
     * later callback overwrites an earlier one.
     */
    static final class Result<T> implements BCTokenManager.BCTokenResultCallback<T> {
        final AtomicReference<Object> box = new AtomicReference<>();

        @Override
        public void onResult(T data) {
            box.set(data == null ? "null" : data);
        }

        @Override
        public void onError(BCTokenException ex) {
            box.set(ex);
        }

        /**
         * Polls the box while running the main looper; fails after AppTest.WAIT_MILLIS.
         */
        Object awaitAny() throws InterruptedException {
            return awaitValue(box::get);
        }

        @SuppressWarnings("unchecked")
        T await() throws Exception {
            Object value = awaitAny();
            if (value instanceof BCTokenException) {
                throw (BCTokenException) value;
            }
            // Turns the "null" marker back into null.
            return "null".equals(value) ? null : (T) value;
        }

        BCTokenException awaitError() throws InterruptedException {
            Object value = awaitAny();
            assertTrue("expected an error, got " + value, value instanceof BCTokenException);
            return (BCTokenException) value;
        }
    }

    static final class ResetRecorder implements BCTokenManager.BCTokenResetCallback {
        /**
         * volatile, as the callback can run on another thread than the one polling it.
         */
        volatile boolean reset;

        @Override
        public void onReset() {
            reset = true;
        }

        @Override
        public void onResetInvalidKeystore() {
        }

        @Override
        public void onError(BCTokenException ex) {
        }
    }
}
