package at.privatra.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.nio.charset.StandardCharsets;
import java.util.List;

import app.token.SharedPreferencesManager;
import app.token.TokenManagerImpl;
import app.ui2.NoOpMainFragmentCallback;
import at.privatra.sdk.token.BCCard;
import at.privatra.sdk.token.BCTokenException;
import at.privatra.sdk.token.BCTokenManager;
import at.privatra.sdk.ui.business.entities.BCUIConfig;
import at.privatra.sdk.ui.business.entities.BCUIEnvironment;
import at.privatra.sdk.ui.features.cards.BCUICardsFragment;
import at.privatra.sdk.ui.features.main.BCUIMainFragment;
import stub.cardsdk.AndroidKeyStoreProvider;
import stub.cardsdk.CardSdkServer;

/**
 * The card payment screens (what PrivatraPayActivity hosts) over an unlocked wallet, against the
 * stand-in SDK server on loopback.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(application = android.app.Application.class)
public class CardScreensTest {

    private static final byte[] PIN = "1234".getBytes(StandardCharsets.UTF_8);

    private static CardSdkServer server;
    private TokenManagerImpl manager;
    private ActivityController<AppCompatActivity> activity;

    @BeforeClass
    public static void startServer() throws Exception {
        // an earlier Conscrypt-mode class leaves its provider first in the JVM-wide list
        java.security.Security.removeProvider("Conscrypt");
        server = CardSdkServer.start();
        server.trustItsCertificate();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @Before
    public void unlockedWalletWithACard() throws Exception {
        AndroidKeyStoreProvider.install();
        AndroidKeyStoreProvider.forgetAll();
        BCTokenManager.Instance.instance = null;
        SharedPreferencesManager.instance = null;
        Context context = RuntimeEnvironment.getApplication();
        manager = (TokenManagerImpl) BCTokenManager.Instance.init(context, BCTokenManager.Environment.STAGING, new NoReset(), server.endpoint());
        Result<Boolean> registered = new Result<>();
        manager.setupPin(PIN, "BKS_BANKING_APP", false, registered);
        assertEquals(Boolean.TRUE, registered.await());
        server.addCard(manager.getPrivaTraID(), "Debit card");
    }

    @After
    public void close() {
        if (activity != null) {
            activity.pause().stop().destroy();
        }
        if (manager != null && manager.webSocketManager != null) {
            manager.webSocketManager.disconnect();
        }
    }

    @Test
    public void mainScreenOpensOnTheCardsWithTheWalletsCard() throws Exception {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup();
        BCUIConfig config = new BCUIConfig("examplebank-app", new NoOpMainFragmentCallback(), "BKS_BANKING_APP",
                BCUIEnvironment.STAGING, null, null, null, null, null, null, null, null);
        BCUIMainFragment main = BCUIMainFragment.Companion.createInstance(config);
        activity.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, main).commitNow();

        BCPaymentScreen screen = null;
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            idle();
            Fragment page = main.getChildFragmentManager().getPrimaryNavigationFragment();
            if (page instanceof BCUICardsFragment) {
                for (Fragment child : page.getChildFragmentManager().getFragments()) {
                    if (child instanceof BCPaymentScreen) {
                        screen = (BCPaymentScreen) child;
                    }
                }
            }
            if (screen != null && screen.cardsAdapter != null && !screen.cardsAdapter.getCards().isEmpty()) {
                break;
            }
        }

        assertTrue("the cards page shows the payment screen", screen != null);
        List<BCCard> cards = screen.cardsAdapter.getCards();
        assertEquals(1, cards.size());
        assertEquals("Debit card", cards.get(0).getDisplayName());
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }

    private static final class NoReset implements BCTokenManager.BCTokenResetCallback {
        @Override
        public void onReset() {
        }

        @Override
        public void onResetInvalidKeystore() {
        }

        @Override
        public void onError(BCTokenException ex) {
        }
    }

    private static final class Result<T> implements BCTokenManager.BCTokenResultCallback<T> {
        private volatile Object box;

        @Override
        public void onResult(T data) {
            box = data == null ? "null" : data;
        }

        @Override
        public void onError(BCTokenException ex) {
            box = ex;
        }

        @SuppressWarnings("unchecked")
        T await() throws Exception {
            long end = System.currentTimeMillis() + 20000;
            while (box == null && System.currentTimeMillis() < end) {
                idle();
            }
            if (box instanceof Exception) {
                throw (Exception) box;
            }
            return "null".equals(box) ? null : (T) box;
        }
    }
}
