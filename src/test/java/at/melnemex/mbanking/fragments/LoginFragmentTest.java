/*
 * Tests the login screen under Robolectric against the banking server on loopback inherited from
 * AppTest. Each test builds a LoginActivity. submit fills and sends the form through submitLogin,
 * then polls until the activity has started a next screen or the fragment's loginInProgress flag
 * is false, and returns the started intent or null. Successful logins are checked by the screen
 * they open; refused or empty ones are checked by the fragment's state and the dialog shown. The
 * fingerprint test builds three login screens in turn: the first stores the credentials, and the
 * other two use or cancel the biometric prompt.
 */
package at.melnemex.mbanking.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.screens.ConfirmDialogFragment;
import app.screens.MessageDialogFragment;
import app.testing.AppTest;
import at.bks.mbanking.app.BksApp;
import at.melnemex.mbanking.activities.AgreementActivity;
import at.melnemex.mbanking.activities.FinancialOverviewActivity;
import at.melnemex.mbanking.activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;

/**
 * The login screen (job 3) as LoginActivity shows it, against the banking server stand-in on
 * loopback: the form's login goes through LoginViewModel and the repository, then on to the
 * agreement step or the overview; a refused login or an empty form keeps the user on the form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BksApp.class)
public class LoginFragmentTest extends AppTest {

    private static LoginFragment formOf(LoginActivity activity) {
        // The activity's current LoginFragment, typed through the generic return of content.
        return content(activity);
    }

    /** Fills in the form, presses login and waits until the login has an outcome. */
    private static Intent submit(LoginActivity activity, String user, String password) throws Exception {
        LoginFragment fragment = submitLogin(activity, user, password);
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it read; the started activity is
        // checked first, so a new screen ends the wait even while loginInProgress is still true.
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null || !fragment.loginInProgress);
        return next[0];
    }

    @Test
    public void loginWithoutPendingAgreementOpensTheOverview() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        Intent next = submit(activity, "carl", "carl1234");

        assertNotNull(next);
        assertEquals(FinancialOverviewActivity.class.getName(), next.getComponent().getClassName());
        // The login screen finishes after forwarding to the overview.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pendingAgreementComesBeforeTheOverview() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        Intent next = submit(activity, "anna", "anna1234");

        assertNotNull(next);
        assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());
        // This login has a pending agreement, so the agreement step opens first, with the
        // agreement type in the extra.
        assertEquals("SOFTCONTACTDATA", next.getStringExtra("EXTRA_AGREEMENTTYPE"));
    }

    @Test
    public void refusedLoginKeepsTheFormAndShowsTheBackendMessage() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        Intent next = submit(activity, "anna", "wrong");

        assertNull(next);
        LoginFragment fragment = content(activity);
        // the password is cleared on submit and the form is usable again
        assertEquals("", fragment.binding.loginForm.password.getText().toString());
        assertTrue(fragment.binding.loginForm.loginButton.isEnabled());
        assertEquals(View.GONE, fragment.progressView.getVisibility());
        MessageDialogFragment dialog = (MessageDialogFragment) fragment.getFragmentManager().findFragmentByTag("throwable_dialog");
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is looked up before idling; idling then lets it build its view, so the
        // message text can be read.
        assertEquals("Unknown user or wrong password", ((TextView) dialog.getDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void emptyFormAsksForTheMissingData() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        Intent next = submit(activity, "", "");

        assertNull(next);
        shadowOf(Looper.getMainLooper()).idle();
        // Empty fields send nothing and bring up a ConfirmDialogFragment under the tag dialog.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("dialog") instanceof ConfirmDialogFragment);
    }

    @Test
    public void fingerprintLoginOnceTurnedOn() throws Exception {
        ((ShadowBiometricManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class)))
                .setCanAuthenticate(true);
        // a password login with "remember me" offers the fingerprint login: "yes"
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Remember me must be checked before submitting for the fingerprint offer to appear.
        formOf(first).binding.loginForm.rememberMe.setChecked(true);
        submit(first, "carl", "carl1234");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The overview opens only after the positive button on the offer has been clicked.
        assertEquals(FinancialOverviewActivity.class.getName(), awaitNext(first).getComponent().getClassName());
        // Waits until the secure store holds encrypted data, which the next login screen relies
        // on.
        await(() -> formOf(first).secureStore.load().getEncryptedData() != null);

        // the next login screen shows the masked stored name and the prompt; a success logs in
        LoginActivity second = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Idling lets the new screen load the stored name and show the biometric prompt.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("\u2022\u2022rl", formOf(second).binding.loginForm.username.getText().toString());
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        assertEquals(FinancialOverviewActivity.class.getName(), awaitNext(second).getComponent().getClassName());

        // a cancelled prompt leaves the password form to log in with
        LoginActivity third = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowBiometricPrompt.cancelCurrentSession();
        shadowOf(Looper.getMainLooper()).idle();
        // After the cancel, the password field stays enabled, and a normal submit still leads to a
        // next screen.
        assertTrue(formOf(third).binding.loginForm.password.isEnabled());
        assertNotNull(submit(third, "carl", "carl1234"));
    }
}
