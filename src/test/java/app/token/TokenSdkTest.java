package app.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import at.privatra.sdk.token.BCBarcode;
import at.privatra.sdk.token.BCCard;
import at.privatra.sdk.token.BCMerchantTokenMessage;
import at.privatra.sdk.token.BCNotificationType;
import at.privatra.sdk.token.BCSdkState;
import at.privatra.sdk.token.BCTokenException;
import at.privatra.sdk.token.BCTokenManager;
import at.privatra.sdk.token.BCTokenNoCardException;
import at.privatra.sdk.token.BCTokenSDKLockedException;
import at.privatra.sdk.token.BCTransactionType;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.internal.platform.Platform;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import stub.cardsdk.AndroidKeyStoreProvider;
import stub.cardsdk.CardSdkServer;

/**
 * The token SDK as the app drives it (BCTokenManager), against the stand-in SDK server on loopback.
 */
@RunWith(RobolectricTestRunner.class)
// the JDK's TLS (and BouncyCastle for the platform's cipher names), as Conscrypt's EC parameters break the JDK's TLS
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TokenSdkTest {

    private static final byte[] PIN = "1234".getBytes(StandardCharsets.UTF_8);

    private static CardSdkServer server;
    private static Platform platform;
    private TokenManagerImpl manager;
    private final ResetRecorder reset = new ResetRecorder();

    @BeforeClass
    public static void startServer() throws Exception {
        // OkHttp chose its platform once in this sandbox, maybe under a class run with Conscrypt on;
        // the app's client (built by BksApp) must take the JDK's TLS here, as the SDK's does
        platform = Platform.Companion.get();
        Platform.Companion.resetForTests(new Platform());
        server = CardSdkServer.start();
        server.trustItsCertificate();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        Platform.Companion.resetForTests(platform);
        server.shutdown();
    }

    @Before
    public void initSdk() throws Exception {
        AndroidKeyStoreProvider.install();
        AndroidKeyStoreProvider.forgetAll();
        // a fresh process: the SDK's singletons start empty
        BCTokenManager.Instance.instance = null;
        SharedPreferencesManager.instance = null;
        Context context = RuntimeEnvironment.getApplication();
        manager = (TokenManagerImpl) BCTokenManager.Instance.init(context, BCTokenManager.Environment.STAGING, reset, server.endpoint());
    }

    @After
    public void closeSocket() {
        if (manager != null && manager.webSocketManager != null) {
            manager.webSocketManager.disconnect();
        }
    }

    @Test
    public void registerAndSetPin() throws Exception {
        assertEquals(BCSdkState.SDK_NEW, manager.getState());

        assertEquals(Boolean.TRUE, register());

        assertEquals(BCSdkState.SDK_REGISTERED, manager.getState());
        assertTrue(manager.isUnlocked());
        assertEquals(4, manager.getPinLength());
        assertNotNull(server.walletById(manager.getPrivaTraID()).secret);
    }

    @Test
    public void wrongPinIsCountedAndRefused() throws Exception {
        register();
        manager.lock();

        Result<Boolean> wrong = new Result<>();
        manager.unlockWithPin("9999".getBytes(StandardCharsets.UTF_8), false, wrong);
        assertTrue(wrong.awaitError() instanceof BCTokenSDKLockedException);
        assertFalse(manager.isUnlocked());
        assertEquals(1, manager.getNumOfFailedUnlocks());

        Result<Boolean> right = new Result<>();
        manager.unlockWithPin(PIN, false, right);
        assertEquals(Boolean.TRUE, right.await());
        assertEquals(0, manager.getNumOfFailedUnlocks());
    }

    @Test
    public void fifthWrongPinResetsTheSdk() throws Exception {
        register();
        manager.lock();

        for (int attempt = 1; attempt <= manager.getNumOfMaxUnlockAttempts(); attempt++) {
            Result<Boolean> wrong = new Result<>();
            manager.unlockWithPin("0000".getBytes(StandardCharsets.UTF_8), false, wrong);
            wrong.awaitError();
        }
        long end = System.currentTimeMillis() + 20000;
        while (!reset.reset && System.currentTimeMillis() < end) {
            idle();
        }

        assertTrue(reset.reset);
        assertEquals(BCSdkState.SDK_NEW, manager.getState());
    }

    @Test
    public void changedPinUnlocksAndTheOldOneNoLonger() throws Exception {
        register();
        byte[] newPin = "567890".getBytes(StandardCharsets.UTF_8);

        Result<Boolean> changed = new Result<>();
        manager.changePin(PIN, newPin, false, changed);
        assertEquals(Boolean.TRUE, changed.await());
        assertEquals(6, manager.getPinLength());
        manager.lock();

        Result<Boolean> old = new Result<>();
        manager.unlockWithPin(PIN, false, old);
        assertTrue(old.awaitError() instanceof BCTokenSDKLockedException);
        Result<Boolean> fresh = new Result<>();
        manager.unlockWithPin(newPin, false, fresh);
        assertEquals(Boolean.TRUE, fresh.await());
        // the server took the new secret: a payment token can still be had
        assertNotNull(requestToken(addCard()).getOnlineLongCode());
    }

    @Test
    public void paymentTokenForACard() throws Exception {
        register();
        String reference = addCard();

        BCBarcode barcode = requestToken(reference);

        assertNotNull(barcode.getOnlineLongCode());
        assertEquals(barcode.getOnlineLongCode().substring(12), barcode.getShortCode());
        // the server handed out offline tokens too: the next request uses one of them first
        String offline = manager.requestBarcodeForCard(reference, new Result<BCBarcode>());
        assertNotNull(offline);
        assertNotNull(server.openPayment(offline, 100, "Kiosk"));
    }

    @Test
    public void removedCardIsGoneAndGetsNoToken() throws Exception {
        register();
        String reference = addCard();
        Result<BCCard> detail = new Result<>();
        String id = manager.getCardDetail(reference, detail).getId();
        detail.await(); // its refresh stores the card again: let it finish before the removal

        Result<Boolean> removed = new Result<>();
        manager.removeCard(reference, removed);
        assertEquals(Boolean.TRUE, removed.await());

        assertTrue(server.walletById(manager.getPrivaTraID()).cards.isEmpty());
        // gone from the stored cards at once, not only after the next sync
        Result<List<BCCard>> cards = new Result<>();
        assertTrue(manager.getCards(cards).isEmpty());
        assertTrue(cards.await().isEmpty());
        try {
            manager.requestBarcodeForCard(reference, new Result<BCBarcode>());
            throw new AssertionError("a token for a removed card " + id);
        } catch (BCTokenNoCardException expected) {
        }
    }

    @Test
    public void orderOverTheSocketIsApproved() throws Exception {
        register();
        String reference = addCard();
        String code = requestToken(reference).getOnlineLongCode();
        Payments payments = new Payments();
        manager.setPaymentCallback(payments);
        awaitJoined(1);

        CardSdkServer.Order order = server.openPayment(code, 1250, "Corner Shop");
        long paymentId = payments.awaitOrder();
        assertEquals(order.card.id, payments.cardId.get());

        manager.approvePayment(paymentId, null, 0, null);

        assertEquals("Corner Shop", payments.awaitSuccess());
        assertEquals("APPROVED", order.state);
        assertTrue(server.acknowledged(order.wallet).contains(paymentId));
    }

    @Test
    public void droppedSocketRejoins() throws Exception {
        register();
        awaitJoined(1);
        int joins = server.joins;

        server.dropSockets();

        awaitJoined(joins + 1);
    }

    // ---- helpers

    private Boolean register() throws Exception {
        Result<Boolean> result = new Result<>();
        manager.setupPin(PIN, "BKS_BANKING_APP", false, result);
        return result.await();
    }

    private String addCard() throws Exception {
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
        long end = System.currentTimeMillis() + 20000;
        while (server.joins < joins && System.currentTimeMillis() < end) {
            idle();
        }
        assertTrue("socket joined " + joins + " times", server.joins >= joins);
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }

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

        Object awaitAny() throws InterruptedException {
            long end = System.currentTimeMillis() + 20000;
            while (box.get() == null && System.currentTimeMillis() < end) {
                idle();
            }
            assertNotNull("no answer", box.get());
            return box.get();
        }

        @SuppressWarnings("unchecked")
        T await() throws Exception {
            Object value = awaitAny();
            if (value instanceof BCTokenException) {
                throw (BCTokenException) value;
            }
            return "null".equals(value) ? null : (T) value;
        }

        BCTokenException awaitError() throws InterruptedException {
            Object value = awaitAny();
            assertTrue("expected an error, got " + value, value instanceof BCTokenException);
            return (BCTokenException) value;
        }
    }

    static final class Payments implements BCTokenManager.BCTokenPaymentCallback {
        final AtomicReference<Long> paymentId = new AtomicReference<>();
        final AtomicReference<String> cardId = new AtomicReference<>();
        final AtomicReference<String> succeeded = new AtomicReference<>();

        @Override
        public void onRequestPaymentConfirmation(String operationId, long amount, boolean chargeback, int currencyExponent, String currencyIso4217, String merchantDisplayName, String merchantToken, boolean pinRequested, int[] pinVerificationWebViewStatus, BCTransactionType type) {
            cardId.set(operationId);
            paymentId.set(amount);
        }

        @Override
        public void onReceiveNotification(String uuid, long messageId, String operationId, String title, BCNotificationType type) {
        }

        @Override
        public void onPaymentDidSucceed(String operationId, int currencyExponent, String currencyIso4217, String title, String mappedMerchantName) {
            succeeded.set(mappedMerchantName);
        }

        @Override
        public void onPaymentDidFail(String operationId, int currencyExponent, String currencyIso4217, String title, String mappedMerchantName) {
        }

        @Override
        public void onMerchantTokenUpdate(BCMerchantTokenMessage merchantTokenMessage) {
        }

        long awaitOrder() throws InterruptedException {
            long end = System.currentTimeMillis() + 20000;
            while (paymentId.get() == null && System.currentTimeMillis() < end) {
                idle();
            }
            assertNotNull("no order arrived", paymentId.get());
            return paymentId.get();
        }

        String awaitSuccess() throws InterruptedException {
            long end = System.currentTimeMillis() + 20000;
            while (succeeded.get() == null && System.currentTimeMillis() < end) {
                idle();
            }
            return succeeded.get();
        }
    }

    static final class ResetRecorder implements BCTokenManager.BCTokenResetCallback {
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
