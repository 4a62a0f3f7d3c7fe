/*
 * Exercises the push alert screens through their activities while the test user is logged in at
 * the test banking server. Results are checked on screen and also by reading the alerts back
 * through BankingDataRepository. eboxAlerts reads the bank's current e-box alerts, and open starts
 * the e-box edit screen either empty or on an existing setting. The save and delete tests compare
 * alert counts before and after the screen acts.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import app.repository.BankingDataRepository;
import app.testing.AppTest;
import app.transfer.ui.AccountSelectionFragment;
import at.bks.mbanking.app.BksApp;
import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.AddPushAlertActivity;
import at.melnemex.mbanking.activities.PushNotificationActivity;
import at.melnemex.mbanking.activities.PushNotificationEditActivity;
import at.melnemex.mbanking.activities.transfers.shared.AccountSelectionActivity;
import at.melnemex.mbanking.fragments.PushNotificationFragment;
import at.melnemex.mbanking.models.PushNotificationSettingType;
import at.melnemex.mbanking.models.PushNotificationType;
import at.melnemex.mbanking.models.pushnotification.AbstractPushNotificationSetting;
import at.melnemex.mbanking.models.pushnotification.EBoxPushNotificationSetting;

/**
 * The push alerts job against the banking server stand-in on loopback: the list as the drawer opens
 * it (its rows, the master switch, the add button), the e-box alert screen as PushNotificationEditActivity
 * hosts it (saving a new alert stores it at the bank, deleting an existing one asks first and removes
 * it), and the balance alert's refusal of an enabled limit left empty.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BksApp.class)
public class PushAlertScreensTest extends AppTest {

    @Before
    public void deliverOnCallingThread() {
        // results meant for the main thread arrive on the calling thread; the screens' live data
        // still posts to the main looper, which the test idles
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    /**
     * Blocks on the test thread for the bank's full settings list and keeps only the EBOX ones, in
     * the order the bank lists them.
     */
    private static List<AbstractPushNotificationSetting> eboxAlerts(BankingDataRepository repository) {
        List<AbstractPushNotificationSetting> alerts = new ArrayList<>();
        for (AbstractPushNotificationSetting setting : repository.fetchPushSettings(true).blockingFirst().getSettings()) {
            if (PushNotificationSettingType.EBOX.equals(setting.getNotificationType())) {
                alerts.add(setting);
            }
        }
        return alerts;
    }

    /**
     * The notificationType extra makes the activity host the e-box alert fragment. A null setting
     * leaves out the "setting" extra, so the screen starts a new alert; otherwise it edits the
     * wrapped one.
     */
    private static PushNotificationEditActivity open(EBoxPushNotificationSetting setting) {
        Intent intent = new Intent().putExtra("notificationType", PushNotificationType.EBOX.getCode());
        if (setting != null) {
            intent.putExtra("setting", Parcels.wrap(setting));
        }
        return Robolectric.buildActivity(PushNotificationEditActivity.class, intent).setup().get();
    }

    @Test
    public void newAlertIsSavedAtTheBank() throws Exception {
        BankingDataRepository repository = login("anna", "anna1234");
        // The count taken before saving lets the check below expect exactly one more e-box alert,
        // for example 2 before and 3 after.
        int before = eboxAlerts(repository).size();
        PushNotificationEditActivity activity = open(null);
        EboxPushAlertFragment screen = content(activity);

        screen.binding.pushAlert.setChecked(true);
        screen.binding.saveButton.performClick();
        // Saving reaches the bank off the main thread, so the test waits for the screen to finish
        // instead of checking right after the click.
        await(activity::isFinishing);

        // the save result is the screen's code 1 (its comment: getSaveSucceeded leads to that result)
        assertEquals(1, shadowOf(activity).getResultCode());
        List<AbstractPushNotificationSetting> alerts = eboxAlerts(repository);
        assertEquals(before + 1, alerts.size());
        // The last e-box alert is taken to be the new one, so this relies on the bank listing
        // settings in the order they were saved.
        assertTrue(alerts.get(alerts.size() - 1).isActive());
    }

    @Test
    public void deleteAsksFirstThenRemovesTheAlert() throws Exception {
        BankingDataRepository repository = login("anna", "anna1234");
        EBoxPushNotificationSetting alert = new EBoxPushNotificationSetting();
        alert.setNotificationType(PushNotificationSettingType.EBOX);
        alert.setActive(true);
        // The alert is created at the bank first, and the setting the bank returns, not the local
        // object, is handed to the screen as the existing alert.
        alert = (EBoxPushNotificationSetting) repository.savePushSetting(alert).blockingFirst();
        int before = eboxAlerts(repository).size();
        PushNotificationEditActivity activity = open(alert);
        EboxPushAlertFragment screen = content(activity);

        // The delete menu item is simulated directly on the fragment with a RoboMenuItem, and the
        // fragment must report it as handled.
        assertTrue(screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_delete_push_alert)));
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is looked up by its "delete" tag in the fragment's child manager, after the
        // looper has run the transaction that shows it.
        ConfirmDialogFragment dialog = (ConfirmDialogFragment) screen.getChildFragmentManager().findFragmentByTag("delete");
        assertNotNull(dialog);
        // Nothing may be removed while the dialog is only showing.
        assertEquals(before, eboxAlerts(repository).size());

        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for the screen to finish covers the round trip to the bank before the count is
        // read again.
        await(activity::isFinishing);

        assertEquals(before - 1, eboxAlerts(repository).size());
    }

    @Test
    public void listShowsTheBanksAlertsAndItsSwitchTurnsThemOn() throws Exception {
        BankingDataRepository repository = login("anna", "anna1234");
        repository.setPushToken("push-token");
        // A push token is stored and registered at the bank, and an e-box alert is saved, all
        // before the list opens, so the list has at least one row to show.
        repository.updatePushRegistration(repository.getPushToken()).blockingFirst();
        EBoxPushNotificationSetting alert = new EBoxPushNotificationSetting();
        alert.setNotificationType(PushNotificationSettingType.EBOX);
        alert.setActive(true);
        repository.savePushSetting(alert).blockingFirst();
        // This counts settings of every type, not only e-box ones, because the adapter's items are
        // compared against the full list.
        int alerts = repository.fetchPushSettings(true).blockingFirst().getSettings().size();

        PushNotificationActivity activity = Robolectric.buildActivity(PushNotificationActivity.class).setup().get();
        PushNotificationFragment list = content(activity);
        // The wait covers both the adapter filling from the bank and the switch showing the bank's
        // active flag.
        await(() -> list.settingsAdapter.items.size() == alerts && list.binding.switchView.isChecked());
        // on opening, the title agrees with the switch
        String on = activity.getString(R.string.pushnotifications_list_description_enabled);
        assertEquals(on, list.binding.titleText.getText().toString());
        // one header per type above its rows
        assertTrue(list.settingsAdapter.getItemCount() > alerts);
        assertEquals(View.GONE, list.binding.loadingContainer.getVisibility());

        // add opens the choice of alert types
        assertEquals(View.VISIBLE, list.binding.floatingActionButton.getVisibility());
        list.binding.floatingActionButton.performClick();
        // peekNextStartedActivity checks for the intent without consuming it;
        // getNextStartedActivity below then takes it off the queue to check its target class.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(AddPushAlertActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the master switch turns this device's alerts off at the bank and on again; the title follows it
        list.binding.switchView.setChecked(false);
        // Each toggle is confirmed by reading the bank's active flag again, and the title is
        // checked only once the bank reports the new state.
        await(() -> !repository.fetchPushSettings(true).blockingFirst().getActive());
        assertEquals(activity.getString(R.string.pushnotifications_list_description_disabled), list.binding.titleText.getText().toString());
        list.binding.switchView.setChecked(true);
        await(() -> repository.fetchPushSettings(true).blockingFirst().getActive());
        assertEquals(on, list.binding.titleText.getText().toString());
    }

    @Test
    public void balanceAlertRefusesAnEnabledLimitLeftEmpty() throws Exception {
        login("anna", "anna1234");
        // The ACCOUNT_BALANCE code makes the same edit activity host the balance alert fragment
        // instead of the e-box one.
        Intent intent = new Intent().putExtra("notificationType", PushNotificationType.ACCOUNT_BALANCE.getCode());
        PushNotificationEditActivity activity = Robolectric.buildActivity(PushNotificationEditActivity.class, intent).setup().get();
        AccountBalancePushFragment screen = content(activity);
        // Enabling the option and idling lets the screen react to the switch before submit is
        // pressed with the amount still empty.
        screen.binding.optionSwitch.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        screen.binding.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // getError returns a CharSequence, so String.valueOf turns it into a String for the
        // comparison; it becomes the text "null" when no error is set.
        assertEquals(activity.getString(R.string.pushnotifications_edit_error_empty_amount), String.valueOf(screen.binding.noteLayout.getError()));
        // A refused submit leaves the activity open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void balanceAlertsAccountPickerListsTheAccountsOnceFromTheFirstVisit() throws Exception {
        // Resetting drops the trampoline handler set in @Before, so work meant for the main thread
        // goes back to the main looper, which await idles.
        RxAndroidPlugins.reset(); // the picker fills its list on the main thread
        BankingDataRepository repository = login("anna", "anna1234");
        // The push configuration is fetched on the test thread before the picker opens.
        onTestThread(repository::fetchPushConfiguration);
        // the extras the balance alert's screen opens its account picker with
        Intent intent = new Intent().putExtra("push", true).putExtra("pushbalancescreen", true);
        ActivityController<AccountSelectionActivity> picker = Robolectric.buildActivity(AccountSelectionActivity.class, intent).setup();
        AccountSelectionFragment list = picker.get().accountFragment;
        await(() -> list.accountAdapter.accounts != null && !list.accountAdapter.accounts.isEmpty());
        assertEquals(2, list.accountAdapter.accounts.size());

        // Pausing and resuming must not append the accounts a second time; a second fill added to
        // the list would give 4 instead of 2.
        picker.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.accountAdapter.accounts.size());
    }
}

