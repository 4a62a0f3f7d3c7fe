package app.screens;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import app.di.AppContainer;
import app.repository.BankingDataRepository;
import at.bks.mbanking.app.BksApp;
import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.EServiceActivity;
import at.melnemex.mbanking.models.eservice.limit.LimitEdit;

import banking.environment.DisposerServiceImpl;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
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
 * Card limit change (job 20) for a device-authorized user against the banking server stand-in:
 * current limits, the form, the confirmation with its contract documents, the device-signed order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BksApp.class)
public class LimitChangeFlowTest {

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

    static void checkBoxes(View view, List<CheckBox> into) {
        if (view instanceof CheckBox) {
            into.add((CheckBox) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                checkBoxes(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    @Test
    public void deviceAuthorizedLimitChangeNeedsTheDocumentsAndReachesTheSubmitScreen() throws Exception {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        BankingDataRepository repository = AppContainer.component.getBackendConfig();
        repository.login("anna", "anna1234", null, 0, new ArrayList<>()).blockingFirst();
        RxAndroidPlugins.reset();

        LimitEdit edit = new LimitEdit();
        edit.setLimitElectronicCashAvailable(true);
        edit.setAccountNumber("12345678");
        edit.setCardIndex("01");
        edit.setAccountIdentifier("AT221987000012345678");
        edit.setPrepareOnly(Boolean.TRUE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EServiceActivity.class)
                .putExtra("extra", Parcels.wrap(edit));
        EServiceActivity activity = Robolectric.buildActivity(EServiceActivity.class, intent).setup().get();

        // current limits, then "change"
        await(() -> content(activity) instanceof LimitInitialFragment
                && ((LimitInitialFragment) content(activity)).binding.actionButton.getVisibility() == View.VISIBLE);
        ((LimitInitialFragment) content(activity)).binding.actionButton.performClick();

        // the form: "next" prepares the change on the server
        await(() -> content(activity) instanceof LimitEditFragment && content(activity).getView() != null);
        ((LimitEditFragment) content(activity)).binding.buttons.confirm.performClick();

        // confirmation: without the accepted documents nothing is sent
        await(() -> content(activity) instanceof ElectronicCashLimitFragment && content(activity).getView() != null);
        ElectronicCashLimitFragment confirm = (ElectronicCashLimitFragment) content(activity);
        List<CheckBox> documents = new ArrayList<>();
        checkBoxes(confirm.orderWidget, documents);
        assertFalse(documents.isEmpty());
        confirm.positiveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(content(activity) == confirm && confirm.negativeButton.isEnabled());

        for (CheckBox document : documents) {
            document.performClick();
        }
        confirm.positiveButton.performClick();
        await(() -> content(activity) instanceof LimitSubmitFragment);
    }
}
