/*
 * Drives the card limit change screens of EServiceActivity from start to end against the test
 * banking server. The activity opens on a Parceler-wrapped LimitEdit and shows the current limits,
 * then the slider form, then a confirmation whose document checkboxes must all be ticked before
 * the order goes through. Each step waits with await, which idles the main looper until the
 * expected fragment sits in the content frame, because the server's answers arrive on other
 * threads.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import app.databinding2.TransferLimitBindingImpl;
import app.testing.AppTest;
import at.bks.mbanking.app.BksApp;
import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.EServiceActivity;
import at.melnemex.mbanking.models.eservice.limit.LimitEdit;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Card limit change (job 20) for a device-authorized user against the banking server stand-in:
 * current limits, the form, the confirmation with its contract documents, the device-signed order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BksApp.class)
public class LimitChangeFlowTest extends AppTest {

    @BeforeClass
    public static void deviceSignsAfter300Ms() {
        server.setDeviceDelay(300);
    }

    @Test
    public void deviceAuthorizedLimitChangeNeedsTheDocumentsAndReachesTheSubmitScreen() throws Exception {
        // The login comes before the activity is built, so its requests to the bank run after the
        // session exists.
        login("anna", "anna1234");

        LimitEdit edit = new LimitEdit();
        edit.setLimitElectronicCashAvailable(true);
        edit.setAccountNumber("12345678");
        edit.setCardIndex("01");
        edit.setAccountIdentifier("AT221987000012345678");
        edit.setPrepareOnly(Boolean.TRUE);
        // EServiceActivity receives the edit under the "extra" key; setup() below takes the
        // activity through create, start and resume.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EServiceActivity.class)
                .putExtra("extra", Parcels.wrap(edit));
        EServiceActivity activity = Robolectric.buildActivity(EServiceActivity.class, intent).setup().get();

        // current limits (ATM, self-service, terminal), then "change"; the button shows before the limits come
        await(() -> content(activity) instanceof LimitInitialFragment
                && ((LimitInitialFragment) content(activity)).binding.contentContainer.getChildCount() == 3);
        LimitInitialFragment limits = content(activity);
        assertEquals(View.VISIBLE, limits.binding.actionButton.getVisibility());
        limits.binding.actionButton.performClick();

        // the form: each slider shows its own amount beside it (step 50); "next" prepares the change on the server
        await(() -> content(activity) instanceof LimitEditFragment && content(activity).getView() != null);
        // The cast to the generated binding implementation reaches the slider and text fields that
        // the checks below read.
        TransferLimitBindingImpl form = (TransferLimitBindingImpl) ((LimitEditFragment) content(activity)).binding;
        form.currentLimitSeekBar.setProgress(12);
        form.foyerSeekBar.setProgress(30);
        // Idling runs whatever the slider changes posted to the main looper before the texts are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // With a step of 50, progress 12 on currentLimitSeekBar gives 12 × 50 = 600 in
        // newLimitFoyerText, and progress 30 on foyerSeekBar gives 30 × 50 = 1,500, with a
        // grouping comma, in currentLimitFoyerText.
        assertEquals("600.00 EUR", form.newLimitFoyerText.getText().toString());
        assertEquals("1,500.00 EUR", form.currentLimitFoyerText.getText().toString());
        // each row names its limit as the confirmation does, above its amounts and its slider
        int[] names = {R.string.electroniccash_limit_atm, R.string.electroniccash_limit_selfservice, R.string.electroniccash_limit_terminal};
        TextView[] labels = {form.currentLimit, form.currentLimitFoyer, form.currentLimitCashpoint};
        View[] sliders = {form.currentLimitSeekBar, form.cashpointSeekBar, form.foyerSeekBar};
        // Positions are compared within the parent of the first label, so each label and slider is
        // checked as a sibling in that one container.
        ViewGroup rows = (ViewGroup) form.currentLimit.getParent();
        for (int i = 0; i < 3; i++) {
            assertEquals(activity.getString(names[i]), labels[i].getText().toString());
            assertTrue(rows.indexOfChild(labels[i]) < rows.indexOfChild(sliders[i]));
            // The last row (i == 2) has no following label, so the check short-circuits to true
            // there.
            assertTrue(i == 2 || rows.indexOfChild(sliders[i]) < rows.indexOfChild(labels[i + 1]));
        }
        form.buttons.confirm.performClick();

        // confirmation: without the accepted documents nothing is sent
        await(() -> content(activity) instanceof ElectronicCashLimitFragment && content(activity).getView() != null);
        ElectronicCashLimitFragment confirm = content(activity);
        List<CheckBox> documents = views(confirm.orderWidget, CheckBox.class);
        assertFalse(documents.isEmpty());
        // The identity check (==) after the looper runs shows that no new fragment replaced the
        // confirmation.
        confirm.positiveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(content(activity) == confirm && confirm.negativeButton.isEnabled());

        // Every checkbox found in the order widget is ticked, however many there are, before the
        // second confirm.
        for (CheckBox document : documents) {
            document.performClick();
        }
        confirm.positiveButton.performClick();
        await(() -> content(activity) instanceof LimitSubmitFragment);
    }
}
