package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.di.AppContainer;
import app.repository.BankingDataRepository;
import at.bks.mbanking.app.BksApp;
import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.TransferStateDetailActivity;
import at.melnemex.mbanking.models.Amount;
import at.melnemex.mbanking.models.Signature;
import at.melnemex.mbanking.models.Transfer;
import at.melnemex.mbanking.models.TransferData;

import banking.environment.DisposerServiceImpl;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stub.backend.BackendServer;

/**
 * The order history's transfer detail (job 18) against the banking server stand-in: an executed
 * transfer shows its receipt button, and a tap saves the receipt PDF once storage may be written;
 * a denied permission shows the denied dialog instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BksApp.class)
public class TransferDetailFragmentTest {

    static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0);
        server.setDeviceDelay(-1);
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

    /** Waits on the main looper until the condition holds (network answers arrive on other threads). */
    static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** Logs anna in and books a transfer (signed on her device) whose receipt the server keeps. */
    static Transfer executedTransfer() {
        // The setup calls below block on the test thread, so their main-thread results arrive at once.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        BankingDataRepository repository = AppContainer.component.getBackendConfig();
        repository.login("anna", "anna1234", null, 0, new ArrayList<>()).blockingFirst();

        TransferData order = new TransferData();
        order.setSettlementAccount("12345678");
        order.setRecipient("Anna Berger");
        order.setAccountIdentifier("AT971987000012345686");
        order.setAmount(new Amount("12.50", "EUR"));
        order.setExecutionDate(Calendar.getInstance());
        order.setAuthenticationMethodName("kobil");
        Signature signature = new Signature(null);
        signature.setDeviceId("D1");
        order.setSignature(signature);
        String reference = repository.submitTransfer(order).blockingFirst().getTxReference();
        assertTrue(server.approve(reference));

        Transfer transfer = null;
        List<Transfer> history = repository.fetchTransfers("12345678", true, new ArrayList<>()).blockingFirst();
        for (Transfer t : history) {
            if (t.getTransferStateDocUrl() != null) {
                transfer = t;
            }
        }
        assertNotNull(transfer);
        RxAndroidPlugins.reset();
        return transfer;
    }

    static TransferStateDetailActivity showDetail(Transfer transfer) throws InterruptedException {
        // the downloads folder outlives a test here: start empty
        File[] old = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).listFiles();
        for (File file : old == null ? new File[0] : old) {
            file.delete();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransferStateDetailActivity.class)
                .putExtra("order", transfer);
        ActivityController<TransferStateDetailActivity> controller =
                Robolectric.buildActivity(TransferStateDetailActivity.class, intent).setup();
        TransferStateDetailActivity activity = controller.get();
        View details = activity.findViewById(R.id.transfer_details);
        await(() -> details.getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void receiptOfAnExecutedTransferIsSavedAfterTheStoragePermission() throws Exception {
        Transfer transfer = executedTransfer();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TransferStateDetailActivity activity = showDetail(transfer);

        View receipt = activity.findViewById(R.id.printReceipt);
        assertEquals(View.VISIBLE, receipt.getVisibility());
        File downloads = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        receipt.performClick();
        await(() -> {
            File[] saved = downloads.listFiles();
            return saved != null && saved.length == 1 && saved[0].length() > 0;
        });
        byte[] pdf = Files.readAllBytes(downloads.listFiles()[0].toPath());
        assertEquals("%PDF", new String(pdf, 0, 4));
    }

    @Test
    public void deniedStoragePermissionShowsTheDeniedDialogAndSavesNothing() throws Exception {
        Transfer transfer = executedTransfer();
        TransferStateDetailActivity activity = showDetail(transfer);

        activity.findViewById(R.id.printReceipt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // the user denies for good (no rationale due): the denied dialog follows
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertNotNull(fragment.getFragmentManager().findFragmentByTag("PERMISSION"));

        File[] saved = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).listFiles();
        assertTrue(saved == null || saved.length == 0);
    }
}
