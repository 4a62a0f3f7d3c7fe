package app.screens;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import app.repository.BankingDataRepository;
import app.testing.AppTest;
import at.bks.mbanking.app.BksApp;
import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.EServiceActivity;
import at.melnemex.mbanking.activities.ElectronicCashOverviewActivity;
import at.melnemex.mbanking.models.ElectronicCashAccount;
import at.melnemex.mbanking.models.GeoControlStatus;
import formatting.DateFormatter;

import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Geo control (job 21) for a device-authorized user against the banking server stand-in, from the
 * card page: form, confirmation, the order signed on the device (the stand-in's device answers by
 * itself), the websocket's result, the submit screen; back on the card page the form reads the new
 * state and switches it back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BksApp.class)
public class GeoControlFlowTest extends AppTest {

    @BeforeClass
    public static void deviceSignsAfter300Ms() {
        // Applies to every order signed on the device in this class, for all of its tests.
        server.setDeviceDelay(300);
    }

    static ElectronicCashAccount card(BankingDataRepository repository) {
        // Read on the test thread, so each call returns the bank's state at that moment and not a
        // cached screen value.
        for (ElectronicCashAccount card : onTestThread(() -> repository.fetchElectronicCashAccounts(true))) {
            if ("12345678".equals(card.getNumber()) && "01".equals(card.getCardIndex())) {
                return card;
            }
        }
        // A missing card fails the test here rather than returning null and failing later with a
        // NullPointerException.
        throw new AssertionError("card 12345678/01 missing");
    }

    @Test
    public void geoControlSwitchedOffOnTheDeviceReadsOffAfterwardsAndSwitchesBack() throws Exception {
        BankingDataRepository repository = login("anna", "anna1234");
        // Precondition for both tests: each one ends with the card switched back on, so either may
        // run first.
        assertEquals(GeoControlStatus.ACTIVE, card(repository).getGeoControlStatus());

        // card page -> geo control: the form reads on ("new status: off"); off for 30 days, signed on the device
        ElectronicCashOverviewActivity cards = Robolectric.buildActivity(ElectronicCashOverviewActivity.class).setup().get();
        EServiceActivity off = form(cards, R.string.electroniccash_geocontrol_newstatus_disabled);
        AccountScreensTest.pick(((GeoControlFormFragment) content(off)).toDatePicker, -30);
        authorize(off);

        // the submit screen's way back: the card page and its form read the card off, and switching back works
        content(off).getView().findViewById(R.id.negative).performClick();
        // The form on the reopened card page must now offer "enabled", which shows the card page
        // reread the card after the change.
        authorize(form(next(off, ElectronicCashOverviewActivity.class), R.string.electroniccash_geocontrol_newstatus_enabled));
        assertEquals(GeoControlStatus.ACTIVE, card(repository).getGeoControlStatus());
    }

    @Test
    public void resetPeriodIsThePeriodSent() throws Exception {
        BankingDataRepository repository = login("anna", "anna1234");
        ElectronicCashOverviewActivity cards = Robolectric.buildActivity(ElectronicCashOverviewActivity.class).setup().get();
        EServiceActivity off = form(cards, R.string.electroniccash_geocontrol_newstatus_disabled);
        GeoControlFormFragment form = content(off);
        AccountScreensTest.pick(form.toDatePicker, -30);
        // "reset" shows the default period again; that one is sent
        form.getView().findViewById(R.id.negative).performClick();
        String shown = form.toDatePicker.getText().toString();
        authorize(off);
        // The card's end date at the bank, formatted the way the form formats it, must equal the
        // text the form showed after reset.
        assertEquals(shown, DateFormatter.getInstance().format(new Date(card(repository).getGeoControlTo())));
        // switched back on, as the card was
        content(off).getView().findViewById(R.id.negative).performClick();
        authorize(form(next(off, ElectronicCashOverviewActivity.class), R.string.electroniccash_geocontrol_newstatus_enabled));
    }

    /** The card page's geo control button: the form, once it shows the new status the change would set. */
    static EServiceActivity form(ElectronicCashOverviewActivity cards, int newStatus) throws InterruptedException {
        // Waits until the detail fragment has its account, since the geo control button acts on
        // that card.
        ElectronicCashDetailFragment card = awaitValue(() -> find(cards, ElectronicCashDetailFragment.class, f -> f.account != null));
        card.geocontrolChangeButton.performClick();
        EServiceActivity activity = next(cards, EServiceActivity.class);
        String status = activity.getString(newStatus);
        // The status label is the sign that the form has loaded the card's current state; waiting
        // on the fragment alone would pass before that.
        await(() -> content(activity) instanceof GeoControlFormFragment
                && status.contentEquals(((TextView) content(activity).getView().findViewById(R.id.electroniccash_geocontrol_from_changestate)).getText()));
        return activity;
    }

    /** "next" to the confirmation, "authorize" sends the order signed on the device, the submit screen. */
    static void authorize(EServiceActivity activity) throws InterruptedException {
        content(activity).getView().findViewById(R.id.positive).performClick();
        // The fragment can be in place before its view exists; clicking through a null view would
        // throw.
        await(() -> content(activity) instanceof GeoControlConfirmFragment && content(activity).getView() != null);
        content(activity).getView().findViewById(R.id.positive).performClick();
        // The submit screen appears only after the device has signed and the websocket has
        // delivered the result.
        await(() -> content(activity) instanceof GeoControlSubmitFragment);
    }
}
