/*
 * Drives the accounts screens under Robolectric as a logged-in user, against the banking server
 * that AppTest starts on loopback. Each test reaches a screen the way a user does: it taps a row
 * by its visible text, builds the activity that the previous one started with next, and reads the
 * fragment in its content frame. Screens load their data from other threads, so every check that
 * depends on a server answer is polled with await, which runs the main looper between tries. The
 * device tests also read the server's state back through the repository to confirm what a screen
 * changed.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.di.AppContainer;
import app.repository.BankingDataRepository;
import app.testing.AppTest;
import at.bks.mbanking.app.BksApp;
import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.AccountActivity;
import at.melnemex.mbanking.activities.AuthorizationDeviceDetailActivity;
import at.melnemex.mbanking.activities.AuthorizationDeviceListActivity;
import at.melnemex.mbanking.activities.DepotActivity;
import at.melnemex.mbanking.activities.FinancialOverviewActivity;
import at.melnemex.mbanking.activities.SecurityDetailActivity;
import at.melnemex.mbanking.activities.SettingsActivity;
import at.melnemex.mbanking.activities.SettlementAccountActivity;
import at.melnemex.mbanking.activities.StatementSearchActivity;
import at.melnemex.mbanking.activities.StatementSearchDetailActivity;
import at.melnemex.mbanking.fragments.SecurityDetailFragment;
import at.melnemex.mbanking.fragments.SettlementAccountFragment;
import at.melnemex.mbanking.fragments.statementsearch.StatementSearchDetailFragment;
import at.melnemex.mbanking.fragments.statementsearch.StatementSearchFragment;
import at.melnemex.mbanking.models.AuthorizationDevice;
import at.melnemex.mbanking.models.AuthorizationDeviceState;
import at.melnemex.mbanking.models.PortfolioSettlementAccount;
import at.melnemex.mbanking.models.Statement;
import at.melnemex.mbanking.models.TransferData;

/**
 * The accounts part's jobs as the screens join them, from the overview (anna, banking server
 * stand-in on loopback): statement search, depot, authorization device detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BksApp.class)
public class AccountScreensTest extends AppTest {

    /** Taps the row (the clickable view) showing this text; false while no such row is shown. */
    static boolean tap(View root, String text) {
        // Every TextView in the tree, depth-first, so when two rows show the same text the first
        // one found is tapped; the match is exact and case sensitive.
        for (TextView view : views(root, TextView.class)) {
            if (text.contentEquals(view.getText())) {
                // Climbs from the label to the first ancestor that has a click listener, since in
                // a list row the listener is usually on the row container, not on the text; the
                // climb stops when the parent is not a View.
                for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                    if (v.hasOnClickListeners()) {
                        return v.performClick();
                    }
                }
            }
        }
        // Also false when the text is shown but nothing on its path to the root can be clicked.
        return false;
    }

    /** Taps the row showing this text, scrolling the shown lists down to it as a user would. */
    static boolean tap(Activity activity, String text) {
        // Meant to run inside await: each miss scrolls once, and await's next round runs the
        // looper so new rows are laid out before the next try.
        if (tap(activity.getWindow().getDecorView(), text)) {
            return true;
        }
        scroll(activity.getWindow().getDecorView());
        // Still false after the scroll, so the caller tries again; a row far down is reached over
        // several rounds.
        return false;
    }

    static void scroll(View view) {
        // Only RecyclerViews that are shown are scrolled; the recursion does not descend into a
        // RecyclerView's own children.
        if (view instanceof RecyclerView && view.isShown()) {
            // Half the height per step keeps consecutive views overlapping, so no row is skipped
            // between two tap attempts.
            view.scrollBy(0, view.getHeight() / 2);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The giro account's statement search, from the overview's account list and the account's menu. */
    private static StatementSearchActivity openStatementSearch() throws Exception {
        // setup runs create, start and resume, so the overview starts loading its accounts; the
        // tap is retried until the row appears.
        FinancialOverviewActivity overview = Robolectric.buildActivity(FinancialOverviewActivity.class).setup().get();
        await(() -> tap(overview, "Giro account"));
        AccountActivity account = next(overview, AccountActivity.class);
        // The item exists only once the options menu has been created, so the click waits for it.
        await(() -> shadowOf(account).getOptionsMenu().findItem(R.id.menu_search) != null);
        shadowOf(account).clickMenuItem(R.id.menu_search);
        return next(account, StatementSearchActivity.class);
    }

    static List<String> found(StatementSearchActivity search) throws InterruptedException {
        // Call only after the search button was clicked; next fails unless the search screen
        // started the result screen, and it consumes that intent, so one call per search.
        StatementSearchDetailActivity results = next(search, StatementSearchDetailActivity.class);
        StatementSearchDetailFragment list = content(results);
        // Both loads must finish before the statements are read, or the list can be empty or
        // partial.
        await(() -> list.statementsLoaded && list.accountsLoaded);
        List<String> texts = new ArrayList<>();
        // Texts in adapter order; the tests compare whole lists, so order counts.
        for (Statement statement : list.adapter.statements) {
            texts.add(statement.getText());
        }
        return texts;
    }

    static void pick(View dateField, int daysAgo) {
        // Counts back from today on the test machine's clock: daysAgo 4 on the 20th gives the
        // 16th, and Calendar moves into the previous month when needed.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        dateField.performClick();
        // Clicking the field opened its picker, taken here as the latest dialog shown.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The positive button hands the date to the form as a user's OK would; the looper run lets
        // the form's listener apply it.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void statementSearchByTextDatesAndAmounts() throws Exception {
        login("anna", "anna1234");
        StatementSearchActivity search = openStatementSearch();
        StatementSearchFragment form = content(search);

        // charges (the form's default) by posting text, then by amount range
        form.postingTextView.setText("rent");
        // The search starts the result screen; found reads it.
        form.searchButton.performClick();
        assertEquals(Arrays.asList("Rent December"), found(search));

        // Reset clears the posting text, so only the amount range applies.
        form.resetButton.performClick();
        form.amountFromView.setText("40");
        form.amountToView.setText("100");
        form.searchButton.performClick();
        assertEquals(Arrays.asList("Supermarket Graz", "ATM withdrawal Klagenfurt"), found(search));

        // by booking dates, picked as the user picks them
        form.resetButton.performClick();
        // The to date is picked before the from date, so the from picker is already bounded by it.
        pick(form.dateToInput, 4);
        pick(form.dateFromInput, 15);
        form.searchButton.performClick();
        // The window is 15 to 4 days before today, so the expected bookings depend on dates the
        // server sets relative to the current day.
        assertEquals(Arrays.asList("Rent December", "Streaming subscription", "ATM withdrawal Klagenfurt"), found(search));

        // a from date after the to date can't be picked: the from picker ends at the to date
        form.dateFromInput.performClick();
        // The from picker's maximum equals dateTo's time in milliseconds exactly.
        assertEquals(form.dateTo.getTimeInMillis(), ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getMaxDate());
    }

    @Test
    public void statementSearchPagesOnAfterTwoFullPages() throws Exception {
        BankingDataRepository repository = login("anna", "anna1234");
        // 61 bookings one text finds: two full pages of 30 and one more
        for (int i = 0; i < 61; i++) {
            // Each order is submitted and then approved by the server, so each becomes a booking
            // the search can find.
            TransferData order = deviceSignedOrder("Page Test", "AT611904300234573201", "0.01");
            order.setPaymentReference("Paged " + i);
            // onTestThread blocks until the first answer, so the 61 orders go through one after
            // another; approve must return true for each.
            assertTrue(server.approve(onTestThread(() -> repository.submitTransfer(order)).getTxReference()));
        }
        StatementSearchActivity search = openStatementSearch();
        StatementSearchFragment form = content(search);
        // Lowercase text while the references begin with "Paged"; the test expects all 61 to be
        // found.
        form.postingTextView.setText("paged");
        form.searchButton.performClick();
        StatementSearchDetailFragment list = content(next(search, StatementSearchDetailActivity.class));
        // The list's load-more button, enabled while more results can be fetched.
        Button more = list.listView.loadMoreWidget.loadMoreButton;
        // Pages of 30: after 30 and after 60 shown the button must still be enabled, and each
        // click fetches the next page.
        for (int shown : new int[] {30, 60}) {
            await(() -> list.accountsLoaded && list.adapter.statements.size() == shown);
            assertTrue(shown + " shown, more to load", more.isEnabled());
            more.performClick();
        }
        // The third page brings the last one booking; a page shorter than 30 leaves nothing more,
        // so the button is disabled.
        await(() -> list.adapter.statements.size() == 61);
        assertFalse(more.isEnabled());
    }

    @Test
    public void securityDetailSaysWhenItsDataCannotCome() throws Exception {
        login("anna", "anna1234");
        // the bank can't be reached when the depot's security is opened
        server.shutdown();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecurityDetailActivity.class);
            intent.putExtra("accountId", "99001122");
            intent.putExtra("securityId", "1");
            SecurityDetailActivity security = Robolectric.buildActivity(SecurityDetailActivity.class, intent).setup().get();
            // The only check is that the error dialog fragment tagged exception_dialog gets added.
            await(() -> security.getSupportFragmentManager().findFragmentByTag("exception_dialog") != null);
        } finally {
            // A new server and new URL properties in finally, so later tests in the class have one
            // even when the wait times out.
            server = startBank();
        }
    }

    @Test
    public void depotListSecurityAndSettlementAccounts() throws Exception {
        login("anna", "anna1234");
        FinancialOverviewActivity overview = Robolectric.buildActivity(FinancialOverviewActivity.class).setup().get();
        await(() -> tap(overview, "Depot"));
        DepotActivity depot = next(overview, DepotActivity.class);

        // a security row opens its detail with the stand-in's values
        await(() -> tap(depot, "Alpine Equity Fund T"));
        SecurityDetailActivity security = next(depot, SecurityDetailActivity.class);
        SecurityDetailFragment detail = content(security);
        // The account name appears once the detail's data has arrived, so the other fields are
        // read only after it.
        await(() -> "Depot".contentEquals(detail.accountName.getText()));
        assertEquals("Alpine Equity Fund T", detail.balanceLabel.getText().toString());
        assertEquals("AT0000A0ABC1", detail.isin.getText().toString());

        // the depot detail row opens the settlement accounts (portal users only)
        assertTrue(tap(depot, depot.getString(R.string.portfoliodetail_detail_depot_detail)));
        SettlementAccountActivity settlement = next(depot, SettlementAccountActivity.class);
        SettlementAccountFragment accounts = content(settlement);
        // The adapter count changes when the answer arrives; one settlement account is expected.
        await(() -> accounts.settlementAdapter.getCount() == 1);
        assertEquals("Depot", accounts.accountNameView.getText().toString());
        assertEquals("12345686", ((PortfolioSettlementAccount) accounts.settlementAdapter.getItem(0)).getAccountNumber());
    }

    static List<AuthorizationDevice> devices() {
        // Reads the devices straight from the repository, blocking on the test thread, to check
        // what the screens changed on the server.
        return onTestThread(() -> AppContainer.component.getBankingDataRepository().fetchAuthorizationDevicesByState(true));
    }

    /** Opens the device's detail from the settings' device list. */
    static AuthorizationDeviceDetailActivity openDevice(String name) throws InterruptedException {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // A single try: the device management row must be visible without scrolling.
        assertTrue(tap(settings, settings.getString(R.string.settings_devicemanagement)));
        AuthorizationDeviceListActivity list = next(settings, AuthorizationDeviceListActivity.class);
        await(() -> tap(list, name));
        AuthorizationDeviceDetailActivity detail = next(list, AuthorizationDeviceDetailActivity.class);
        // Runs pending main-looper work so the detail's fragment and views exist before the caller
        // uses them.
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    /** Confirms the detail screen's dialog and waits for the screen to close with the result. */
    static void confirm(AuthorizationDeviceDetailActivity detail, String dialog, int result) throws InterruptedException {
        // The dialog fragment is added through the fragment manager; running the looper commits it
        // so the tag lookup finds it.
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmDialogFragment confirm = (ConfirmDialogFragment) detail.getSupportFragmentManager().findFragmentByTag(dialog);
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming makes the screen finish; the result code is checked only after it does.
        await(detail::isFinishing);
        assertEquals(result, shadowOf(detail).getResultCode());
    }

    @Test
    public void deviceRenamedDeletedAndLockedFromItsDetail() throws Exception {
        login("anna", "anna1234");
        // a second active device (the old tablet unlocked at the bank), so one may be deleted
        AuthorizationDevice tablet = devices().get(1);
        tablet.setState(AuthorizationDeviceState.UNLOCKED);
        onTestThread(() -> AppContainer.component.getBankingDataRepository().activateAuthorizationDevice(tablet));

        AuthorizationDeviceDetailActivity detail = openDevice("Anna's phone");
        AuthorizationDeviceDetailFragment screen = content(detail);
        screen.binding.inputField.setText("Work phone");
        // The third button saves the typed name; the screen finishes and the repository's first
        // device carries the new name.
        screen.binding.thirdButton.performClick();
        await(detail::isFinishing);
        assertEquals("Work phone", devices().get(0).getName());

        detail = openDevice("Old tablet");
        ((AuthorizationDeviceDetailFragment) content(detail)).binding.firstButton.performClick();
        // The first button asks for the delete confirmation; confirming it must finish the screen
        // with result 3.
        confirm(detail, "deleteDialog", 3);
        assertEquals(1, devices().size());

        // the only active device: deleting it is refused, locking it goes through
        detail = openDevice("Work phone");
        screen = content(detail);
        // With only one active device left, the first button shows the noDeleteDialog instead of
        // the delete confirmation.
        screen.binding.firstButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(detail.getSupportFragmentManager().findFragmentByTag("noDeleteDialog"));
        // The second button asks for the lock confirmation; confirming it must finish with result
        // 2 and leave the device locked.
        screen.binding.secondButton.performClick();
        confirm(detail, "lockDialog", 2);
        assertEquals(AuthorizationDeviceState.LOCKED, devices().get(0).getState());
    }
}
