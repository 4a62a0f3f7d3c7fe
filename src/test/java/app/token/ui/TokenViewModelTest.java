/*
 * Drives TokenViewModel's wallet PIN paths against a CardSdkServer on loopback. The class setup
 * swaps the OkHttp platform, starts the server, trusts its certificate and points the SDK endpoint
 * property at it, and the class teardown undoes these steps in reverse order. Before each test,
 * the card SDK and the static TokenSession are reset, and the view model is built through
 * AppComponent2. After each test, the SDK's web socket is disconnected. Results are read by
 * polling the view model's LiveData through awaitValue.
 */
package app.token.ui;

import static app.testing.AppTest.awaitValue;
import static app.testing.AppTest.freshCardSdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.lifecycle.LiveData;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.nio.charset.StandardCharsets;

import app.di.AppComponent2;
import at.melnemex.mbanking.activities.privatra.PrivatraPinActivity;
import at.privatra.sdk.token.BCTokenManager;
import okhttp3.internal.platform.Platform;
import stub.cardsdk.CardSdkServer;
import token.TokenSession;

/**
 * The wallet PIN's error paths in TokenViewModel as the PIN screen gets it (the app's component:
 * its token session, settings store and DisposerServiceImpl, the SDK endpoint setting pointing at
 * the stand-in SDK server on loopback).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TokenViewModelTest {

    /**
     * The PIN set up in each test, as UTF-8 bytes; the wrong-PIN test unlocks with a different
     * four-digit value.
     */
    private static final byte[] PIN = "1234".getBytes(StandardCharsets.UTF_8);

    private static CardSdkServer server;
    private static Platform platform;
    private TokenViewModel viewModel;

    @BeforeClass
    public static void startServer() throws Exception {
        // the JDK's TLS for the app's and the SDK's clients, as in the wallet's tests
        platform = Platform.Companion.get();
        // The platform saved just above is what stopServer puts back; this replacement applies to
        // every OkHttp client created after it.
        Platform.Companion.resetForTests(new Platform());
        server = CardSdkServer.start();
        server.trustItsCertificate();
        // Set in the class setup, so it is already in place when each test's view model is built
        // in createViewModel.
        System.setProperty(TokenViewModel.SDK_ENDPOINT_PROPERTY, server.endpoint());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // Undoes startServer step by step in reverse: property, then platform, then server.
        System.clearProperty(TokenViewModel.SDK_ENDPOINT_PROPERTY);
        Platform.Companion.resetForTests(platform);
        server.shutdown();
    }

    @Before
    public void createViewModel() {
        // Both resets clear static state, so a test never starts with an SDK or session left over
        // from an earlier one.
        freshCardSdk();
        TokenSession.instance = null;
        AppComponent2.Builder component = new AppComponent2.Builder();
        // The dependencies come from a built PrivatraPinActivity's Dagger component, so the view
        // model is assembled as the PIN screen assembles it.
        component.dependencies = Robolectric.buildActivity(PrivatraPinActivity.class).get().getDaggerComponent();
        viewModel = component.build().providerMap().create(TokenViewModel.class);
    }

    @After
    public void closeSocket() {
        // The manager singleton and its socket manager are each checked, because a test may end
        // without either having been created.
        if (BCTokenManager.Instance.instance != null && BCTokenManager.Instance.instance.webSocketManager != null) {
            BCTokenManager.Instance.instance.webSocketManager.disconnect();
        }
    }

    @Test
    public void wrongPinIsRefusedAndCounted() throws Exception {
        viewModel.setupPin(PIN);
        // Setup must succeed before the lock; otherwise the later unlock could fail for a reason
        // other than the wrong PIN.
        assertEquals(TokenViewModel.UnlockEvent.UnlockSuccess.INSTANCE, await(viewModel.getSetupPinResult()));
        viewModel.lock();

        viewModel.unlockWithPin("9999".getBytes(StandardCharsets.UTF_8));
        assertEquals(Boolean.FALSE, await(viewModel.getUnlockResult()));
        // A wrong PIN yields FALSE on the unlock result and raises the failed-unlock count from 0
        // to 1.
        assertEquals(1, viewModel.getNumOfFailedUnlocks());
    }

    @Test
    public void failedChangeGoesBackToSetupState() throws Exception {
        viewModel.setupPin(PIN);
        await(viewModel.getSetupPinResult());
        // The state is forced to locked without any unlock after setup.
        viewModel.setState(TokenViewModel.ViewState.LockedState.INSTANCE);

        // no unlock in SetupState before: there is no old PIN to change from
        viewModel.changePin("567890".getBytes(StandardCharsets.UTF_8));

        assertEquals(TokenViewModel.UnlockEvent.UnlockFailure.INSTANCE, await(viewModel.getChangePinResult()));
        // A failed change sends the view model back to SetupState and leaves isPinChanged false.
        assertEquals(TokenViewModel.ViewState.SetupState.INSTANCE, viewModel.getState());
        assertFalse(viewModel.isPinChanged());
    }

    private static <T> T await(LiveData<T> liveData) throws InterruptedException {
        // Polls the LiveData's current value until it is non-null, then returns it.
        return awaitValue(liveData::getValue);
    }
}
