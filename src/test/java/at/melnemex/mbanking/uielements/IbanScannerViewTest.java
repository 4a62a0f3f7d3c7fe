package at.melnemex.mbanking.uielements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.screens.IbanScannerFragment;

@RunWith(RobolectricTestRunner.class)
public class IbanScannerViewTest {

    /**
     * Text recognised on a payment slip, with the IBAN in groups among other lines (and a number
     * shaped like one whose check digits are wrong), ends the scanner screen with the IBAN.
     */
    @Test
    public void ibanInRecognisedTextIsTheScreensResult() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).create().get();
        IbanScannerFragment fragment = IbanScannerFragment.newInstance();
        // commitNow attaches the fragment at once, so it is ready to take the result the view
        // hands it.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "scanner").commitNow();
        // No attribute set is given; the view is only used to run the extraction.
        IbanScannerView scanner = new IbanScannerView(activity, null);
        scanner.setResultHandler(fragment);

        // The grouped IBAN comes back without spaces: "AT61 1904 3002 3457 3201" becomes
        // "AT611904300234573201". The last line is IBAN-shaped, but its check digits fail.
        scanner.extractIban("Zahlungsanweisung\nEmpfänger Max Mustermann\nIBAN\nAT61 1904 3002 3457 3201\n"
                + "BIC BKAUATWW\nBetrag EUR 12,50\nAT12 3456 7890");
        // Runs the result delivery posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity screen = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, screen.getResultCode());
        assertEquals("AT611904300234573201", screen.getResultIntent().getStringExtra("recognized_text"));
        assertTrue(activity.isFinishing());
    }
}
