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

import androidx.appcompat.app.AlertDialog;

import app.screens.ConfirmDialogFragment;
import at.bks.mbanking.app.BksApp;
import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.AgreementActivity;
import at.melnemex.mbanking.activities.FinancialOverviewActivity;
import at.melnemex.mbanking.activities.LoginActivity;

import banking.environment.DisposerServiceImpl;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendServer;

/**
 * The login screen (job 3) as LoginActivity shows it, against the banking server stand-in on
 * loopback: the form's login goes through LoginViewModel and the repository, then on to the
 * agreement step or the overview; a refused login or an empty form keeps the user on the form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BksApp.class)
public class LoginFragmentTest {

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

    private static LoginFragment formOf(LoginActivity activity) {
        return (LoginFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Fills in the form, presses login and waits until the login has an outcome. */
    private static Intent submit(LoginActivity activity, String user, String password) throws Exception {
        LoginFragment fragment = formOf(activity);
        fragment.binding.loginForm.username.setText(user);
        fragment.binding.loginForm.password.setText(password);
        fragment.binding.loginForm.loginButton.performClick();

        ShadowActivity shadow = shadowOf(activity);
        long end = System.currentTimeMillis() + 10000;
        Intent next = null;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadow.getNextStartedActivity();
            if (next != null || !fragment.loginInProgress) {
                break;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return next;
    }

    @Test
    public void loginWithoutPendingAgreementOpensTheOverview() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        Intent next = submit(activity, "carl", "carl1234");

        assertNotNull(next);
        assertEquals(FinancialOverviewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pendingAgreementComesBeforeTheOverview() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        Intent next = submit(activity, "anna", "anna1234");

        assertNotNull(next);
        assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SOFTCONTACTDATA", next.getStringExtra("EXTRA_AGREEMENTTYPE"));
    }

    @Test
    public void refusedLoginKeepsTheFormAndShowsTheBackendMessage() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        Intent next = submit(activity, "anna", "wrong");

        assertNull(next);
        LoginFragment fragment = formOf(activity);
        // the password is cleared on submit and the form is usable again
        assertEquals("", fragment.binding.loginForm.password.getText().toString());
        assertTrue(fragment.binding.loginForm.loginButton.isEnabled());
        assertEquals(View.GONE, fragment.progressView.getVisibility());
        assertNotNull(fragment.getFragmentManager().findFragmentByTag("throwable_dialog"));
    }

    @Test
    public void emptyFormAsksForTheMissingData() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        Intent next = submit(activity, "", "");

        assertNull(next);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("dialog") instanceof ConfirmDialogFragment);
    }

    /** Waits for the next screen the activity starts (the biometric login runs on other threads). */
    private static Intent nextScreen(LoginActivity activity) throws Exception {
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(50);
        }
        return next;
    }

    @Test
    public void fingerprintLoginOnceTurnedOn() throws Exception {
        ((ShadowBiometricManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class)))
                .setCanAuthenticate(true);
        // a password login with "remember me" offers the fingerprint login: "yes"
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        formOf(first).binding.loginForm.rememberMe.setChecked(true);
        submit(first, "carl", "carl1234");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(FinancialOverviewActivity.class.getName(), nextScreen(first).getComponent().getClassName());
        for (int i = 0; i < 200 && formOf(first).secureStore.load().getEncryptedData() == null; i++) {
            Thread.sleep(50);
        }

        // the next login screen shows the masked stored name and the prompt; a success logs in
        LoginActivity second = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("\u2022\u2022rl", formOf(second).binding.loginForm.username.getText().toString());
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        assertEquals(FinancialOverviewActivity.class.getName(), nextScreen(second).getComponent().getClassName());

        // a cancelled prompt leaves the password form to log in with
        LoginActivity third = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowBiometricPrompt.cancelCurrentSession();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(formOf(third).binding.loginForm.password.isEnabled());
        assertNotNull(submit(third, "carl", "carl1234"));
    }
}
