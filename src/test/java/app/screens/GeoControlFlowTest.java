package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.di.AppContainer;
import app.repository.BankingDataRepository;
import at.bks.mbanking.app.BksApp;
import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.EServiceActivity;
import at.melnemex.mbanking.models.ElectronicCashAccount;
import at.melnemex.mbanking.models.GeoControlStatus;
import at.melnemex.mbanking.models.eservice.geocontrol.GeoControlEdit;

import banking.environment.DisposerServiceImpl;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.backend.BackendServer;

/**
 * Geo control (job 21) for a device-authorized user against the banking server stand-in: form,
 * confirmation, the order signed on the device (the stand-in's device answers by itself), the
 * websocket's result, the submit screen; the card's geo control is off afterwards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BksApp.class)
public class GeoControlFlowTest {

    static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0);
        server.setDeviceDelay(300);
        System.setProperty(DisposerServiceImpl.BACKEND_URL_PROPERTY, server.url());
        System.setProperty(DisposerServiceImpl.BACKEND_WS_URL_PROPERTY, server.wsUrl());
    }

    @After
    public void resetSchedulers() {
        // a failed step must not leave the blocking setup's main-thread scheduler to the next test
        RxAndroidPlugins.reset();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty(DisposerServiceImpl.BACKEND_URL_PROPERTY);
        System.clearProperty(DisposerServiceImpl.BACKEND_WS_URL_PROPERTY);
        server.shutdown();
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    static Fragment content(EServiceActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    static ElectronicCashAccount card(BankingDataRepository repository) {
        for (ElectronicCashAccount card : repository.fetchElectronicCashAccounts(true).blockingFirst()) {
            if ("12345678".equals(card.getNumber()) && "01".equals(card.getCardIndex())) {
                return card;
            }
        }
        throw new AssertionError("card 12345678/01 missing");
    }

    @Test
    public void deviceAuthorizedGeoControlChangeReachesTheSubmitScreen() throws Exception {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        BankingDataRepository repository = AppContainer.component.getBackendConfig();
        repository.login("anna", "anna1234", null, 0, new ArrayList<>()).blockingFirst();
        assertEquals(GeoControlStatus.ACTIVE, card(repository).getGeoControlStatus());
        RxAndroidPlugins.reset();

        GeoControlEdit edit = new GeoControlEdit();
        edit.setAccountNumber("12345678");
        edit.setCardIndex("01");
        edit.setAccountIdentifier("AT221987000012345678");
        edit.setStatus(GeoControlStatus.INACTIVE);
        edit.setFrom(new Date());
        edit.setTo(new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EServiceActivity.class)
                .putExtra("extra", Parcels.wrap(edit));
        EServiceActivity activity = Robolectric.buildActivity(EServiceActivity.class, intent).setup().get();

        // form: the card's geo control is on, "next" goes to the confirmation
        await(() -> content(activity) instanceof GeoControlFormFragment
                && content(activity).getView().findViewById(R.id.positive).getVisibility() == View.VISIBLE);
        content(activity).getView().findViewById(R.id.positive).performClick();

        // confirmation: "authorize" sends the order, signed on the device
        await(() -> content(activity) instanceof GeoControlConfirmFragment && content(activity).getView() != null);
        content(activity).getView().findViewById(R.id.positive).performClick();

        await(() -> content(activity) instanceof GeoControlSubmitFragment);

        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        assertEquals(GeoControlStatus.INACTIVE, card(repository).getGeoControlStatus());
        RxAndroidPlugins.reset();
    }
}
