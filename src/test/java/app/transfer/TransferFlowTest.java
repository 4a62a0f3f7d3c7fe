package app.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.di.AppContainer;
import app.payment.ConstantSymbolFragment;
import app.payment.SepaConfirmFragment;
import app.payment.TemplateSelectionFragment;
import app.repository.BankingDataRepository;
import at.bks.mbanking.app.BksApp;
import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.transfer.TransferActivity;
import at.melnemex.mbanking.activities.transfers.sepa.ConstantSymbolActivity;
import at.melnemex.mbanking.activities.transfers.sepa.TemplateActivity;
import at.melnemex.mbanking.models.Form;
import at.melnemex.mbanking.models.Template;
import banking.environment.DisposerServiceImpl;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import stub.backend.BackendServer;

/**
 * The SEPA transfer form as the drawer opens it, against the banking server stand-in: the
 * filled-in form is checked by the backend and goes on to the confirmation step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BksApp.class)
public class TransferFlowTest {

    static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0);
        System.setProperty(DisposerServiceImpl.BACKEND_URL_PROPERTY, server.url());
        System.setProperty(DisposerServiceImpl.BACKEND_WS_URL_PROPERTY, server.wsUrl());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty(DisposerServiceImpl.BACKEND_URL_PROPERTY);
        System.clearProperty(DisposerServiceImpl.BACKEND_WS_URL_PROPERTY);
        server.shutdown();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void login() {
        BankingDataRepository repository = AppContainer.component.getBackendConfig();
        // The login answers on the main thread, which this test thread is: deliver it here.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            repository.login("anna", "anna1234", null, 0, new ArrayList<>()).blockingFirst();
        } finally {
            RxAndroidPlugins.reset();
        }
    }

    @Test
    public void pickedConstantSymbolIsTheSymbolScreensResult() throws Exception {
        login();
        Intent intent = new Intent().putExtra("country", "CZ");
        ConstantSymbolActivity activity = Robolectric.buildActivity(ConstantSymbolActivity.class, intent).setup().get();
        ConstantSymbolFragment list = (ConstantSymbolFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        ListView symbols = list.listView.getListView();
        // row 0 is the "no constant symbol" header, row 1 the first symbol of the CZ list
        String first = activity.getResources().getStringArray(R.array.constant_symbols_cz)[0];
        symbols.performItemClick(null, 1, 1);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(first, shadowOf(activity).getResultIntent().getStringExtra("form"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickedTemplateIsTheTemplateScreensResult() throws Exception {
        login();
        Intent intent = new Intent().putExtra("sourceAccount", "12345678");
        TemplateActivity activity = Robolectric.buildActivity(TemplateActivity.class, intent).setup().get();
        TemplateSelectionFragment list = (TemplateSelectionFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        await(() -> list.templates != null && !list.templates.isEmpty());

        // the row's tap: the first template row after its section title
        int row = 0;
        while (list.adapter.getItemViewType(row) != 2) {
            row++;
        }
        list.adapter.onTemplateClick(row, null);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Template picked = (Template) shadowOf(activity).getResultIntent().getSerializableExtra("KEY_TEMPLATE");
        assertEquals("Rent", picked.getName());
        assertEquals("DE89370400440532013000", picked.getAccountIdentifier());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void checkedSepaFormGoesToConfirmation() throws Exception {
        login();

        Intent intent = new Intent().putExtra("TRANSFER_MODE", "SEPA");
        TransferActivity activity = Robolectric.buildActivity(TransferActivity.class, intent).setup().get();
        NewTransferFragment form = (NewTransferFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        SepaTransferViewModel model = form.viewModel;
        await(() -> model.selectedAccount != null);
        assertEquals("12345678", model.selectedAccount.getNumber());

        model.recipientName.set("Max Muster");
        model.recipientIdentifier.set("AT611904300234573201");
        model.onRecipientFocusChanged(false);
        model.amount.set("25.00");
        model.paymentReference.set("Rent");
        model.onConfirm();

        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof SepaConfirmFragment);
        Fragment confirm = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        Form checked = confirm.getArguments().getParcelable("form");
        assertNotNull(checked);
        assertEquals("AT611904300234573201", checked.getAccountIdentifierAsIban());
        assertEquals("12345678", checked.getSettlementAccount());
    }
}
