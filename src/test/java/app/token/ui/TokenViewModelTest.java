package app.token.ui;

import static app.testing.AppTest.awaitValue;
import static app.testing.AppTest.freshCardSdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import androidx.lifecycle.LiveData;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.core2.SettingsStore;
import app.token.TokenManagerImpl;
import at.melnemex.mbanking.services.disposer.model.BankingEnvironment;
import at.melnemex.mbanking.services.disposer.model.Disposer;
import at.privatra.sdk.token.BCTokenException;
import at.privatra.sdk.token.BCTokenManager;
import at.privatra.sdk.ui.business.entities.BCUIEnvironment;
import banking.environment.DisposerService;
import stub.cardsdk.CardSdkServer;
import token.TokenSession;

/**
 * The wallet PIN as the PIN screen drives it through TokenViewModel, against the stand-in SDK
 * server on loopback.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
// the view model needs no banking app around it (BksApp's backend client wants Conscrypt)
@Config(application = android.app.Application.class)
public class TokenViewModelTest {

    private static final byte[] PIN = "1234".getBytes(StandardCharsets.UTF_8);

    private static CardSdkServer server;
    private TokenManagerImpl manager;
    private TokenViewModel viewModel;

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
    public void createViewModel() throws Exception {
        freshCardSdk();
        Context context = RuntimeEnvironment.getApplication();
        manager = (TokenManagerImpl) BCTokenManager.Instance.init(context, BCTokenManager.Environment.STAGING, new NoReset(), server.endpoint());
        SettingsStore settings = new SettingsStore(context);
        TokenSession session = new TokenSession("BKS_BANKING_APP");
        session.tokenManager = manager;
        session.storage = settings;
        viewModel = new TokenViewModel(session, context, settings, new StagingEnvironment());
    }

    @After
    public void closeSocket() {
        if (manager != null && manager.webSocketManager != null) {
            manager.webSocketManager.disconnect();
        }
    }

    @Test
    public void setUpPinThenOnlyThatPinUnlocks() throws Exception {
        viewModel.setupPin(PIN);
        assertEquals(TokenViewModel.UnlockEvent.UnlockSuccess.INSTANCE, await(viewModel.getSetupPinResult()));
        assertEquals(4, viewModel.getPinLength());
        viewModel.lock();

        viewModel.unlockWithPin("9999".getBytes(StandardCharsets.UTF_8));
        assertEquals(Boolean.FALSE, await(viewModel.getUnlockResult()));
        assertEquals(1, viewModel.getNumOfFailedUnlocks());

        viewModel.getUnlockResult().setValue(null);
        viewModel.unlockWithPin(PIN);
        assertEquals(Boolean.TRUE, await(viewModel.getUnlockResult()));
    }

    @Test
    public void failedChangeGoesBackToSetupState() throws Exception {
        viewModel.setupPin(PIN);
        await(viewModel.getSetupPinResult());
        viewModel.setState(TokenViewModel.ViewState.LockedState.INSTANCE);

        // no unlock in SetupState before: there is no old PIN to change from
        viewModel.changePin("567890".getBytes(StandardCharsets.UTF_8));

        assertEquals(TokenViewModel.UnlockEvent.UnlockFailure.INSTANCE, await(viewModel.getChangePinResult()));
        assertEquals(TokenViewModel.ViewState.SetupState.INSTANCE, viewModel.getState());
        assertFalse(viewModel.isPinChanged());
    }

    private static <T> T await(LiveData<T> liveData) throws InterruptedException {
        return awaitValue(liveData::getValue);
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

    /** The selected environment: the SDK's staging one. */
    private static final class StagingEnvironment implements DisposerService {
        @Override
        public BCTokenManager.Environment getPrivatraEnvironment() {
            return BCTokenManager.Environment.STAGING;
        }

        @Override
        public Disposer getSelectedBackend() {
            throw new UnsupportedOperationException();
        }

        @Override
        public BankingEnvironment getBankingEnvironment() {
            throw new UnsupportedOperationException();
        }

        @Override
        public String getBackendUrl(BankingEnvironment environment) {
            throw new UnsupportedOperationException();
        }

        @Override
        public BCUIEnvironment getPrivatraUiEnvironment() {
            throw new UnsupportedOperationException();
        }

        @Override
        public ArrayList<Disposer> getBackends() {
            throw new UnsupportedOperationException();
        }
    }
}
