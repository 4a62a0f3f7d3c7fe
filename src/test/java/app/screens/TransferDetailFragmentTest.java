/*
 * Checks the receipt button of TransferStateDetailActivity for an executed transfer.
 * executedTransfer logs in, submits a device-signed order, approves it at the test server and
 * picks a transfer that has a state document URL. showDetail empties the app's downloads folder
 * and then opens the detail screen on that transfer. One test grants the storage permission first
 * and expects a single PDF file; the other answers the permission request with a denial and
 * expects the denied dialog and no file.
 */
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

import app.repository.BankingDataRepository;
import app.testing.AppTest;
import at.bks.mbanking.app.BksApp;
import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.TransferStateDetailActivity;
import at.melnemex.mbanking.models.Transfer;
import at.melnemex.mbanking.models.TransferData;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The order history's transfer detail (job 18) against the banking server stand-in: an executed
 * transfer shows its receipt button, and a tap saves the receipt PDF once storage may be written;
 * a denied permission shows the denied dialog instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BksApp.class)
public class TransferDetailFragmentTest extends AppTest {

    /**
     * This runs after AppTest's class setup, which JUnit runs first, so the server already exists;
     * executedTransfer then approves its order itself through server.approve.
     */
    @BeforeClass
    public static void deviceSignsOnlyWhenApproved() {
        server.setDeviceDelay(-1);
    }

    /** Logs anna in and books a transfer (signed on her device) whose receipt the server keeps. */
    static Transfer executedTransfer() {
        BankingDataRepository repository = login("anna", "anna1234");
        // The order debits account 12345678, the same account whose transfers are fetched below.
        TransferData order = deviceSignedOrder("Anna Berger", "AT971987000012345686", "12.50");
        String reference = onTestThread(() -> repository.submitTransfer(order)).getTxReference();
        // The server approves the order by the reference the submit returned, and a false result
        // fails the setup at once.
        assertTrue(server.approve(reference));

        Transfer transfer = null;
        // The loop does not stop at the first match, so the last transfer with a document URL in
        // the fetched list is the one returned.
        for (Transfer t : onTestThread(() -> repository.fetchTransfers("12345678", true, new ArrayList<>()))) {
            if (t.getTransferStateDocUrl() != null) {
                transfer = t;
            }
        }
        assertNotNull(transfer);
        return transfer;
    }

    static TransferStateDetailActivity showDetail(Transfer transfer) throws InterruptedException {
        // the downloads folder outlives a test here: start empty
        File[] old = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).listFiles();
        // listFiles returns null when the folder is missing, and the loop treats that as an empty
        // folder.
        for (File file : old == null ? new File[0] : old) {
            file.delete();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransferStateDetailActivity.class)
                .putExtra("order", transfer);
        TransferStateDetailActivity activity = Robolectric.buildActivity(TransferStateDetailActivity.class, intent).setup().get();
        View details = activity.findViewById(R.id.transfer_details);
        // Waits until the transfer_details view is visible before handing the activity to the
        // test.
        await(() -> details.getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void receiptOfAnExecutedTransferIsSavedAfterTheStoragePermission() throws Exception {
        Transfer transfer = executedTransfer();
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted before the screen opens, so the tap below needs no permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TransferStateDetailActivity activity = showDetail(transfer);

        View receipt = activity.findViewById(R.id.printReceipt);
        assertEquals(View.VISIBLE, receipt.getVisibility());
        File downloads = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        receipt.performClick();
        // The wait requires exactly one file that has content, because showDetail emptied the
        // folder and the save may still be writing.
        await(() -> {
            File[] saved = downloads.listFiles();
            return saved != null && saved.length == 1 && saved[0].length() > 0;
        });
        byte[] pdf = Files.readAllBytes(downloads.listFiles()[0].toPath());
        // A PDF file begins with the four bytes "%PDF", which are read here as text.
        assertEquals("%PDF", new String(pdf, 0, 4));
    }

    @Test
    public void deniedStoragePermissionShowsTheDeniedDialogAndSavesNothing() throws Exception {
        Transfer transfer = executedTransfer();
        TransferStateDetailActivity activity = showDetail(transfer);

        activity.findViewById(R.id.printReceipt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Without a grant, the tap requests the storage permission, and Robolectric records that
        // request for the check here and for the simulated answer below.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // the user denies for good (no rationale due): the denied dialog follows
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        // idleFor advances the main looper clock by 200 ms, running the tasks that were posted
        // with a delay up to that point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Fragment fragment = content(activity);
        // The dialog is looked up by its "PERMISSION" tag in the fragment manager that holds the
        // content fragment.
        assertNotNull(fragment.getFragmentManager().findFragmentByTag("PERMISSION"));

        File[] saved = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).listFiles();
        // listFiles may return null if the folder was never created, and that also counts as
        // nothing saved.
        assertTrue(saved == null || saved.length == 0);
    }
}
