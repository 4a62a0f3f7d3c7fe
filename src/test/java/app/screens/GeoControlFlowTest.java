package app.screens;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.repository.BankingDataRepository;
import app.testing.AppTest;
import at.bks.mbanking.app.BksApp;
import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.EServiceActivity;
import at.melnemex.mbanking.models.ElectronicCashAccount;
import at.melnemex.mbanking.models.GeoControlStatus;
import at.melnemex.mbanking.models.eservice.geocontrol.GeoControlEdit;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Geo control (job 21) for a device-authorized user against the banking server stand-in: form,
 * confirmation, the order signed on the device (the stand-in's device answers by itself), the
 * websocket's result, the submit screen; the card's geo control is off afterwards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BksApp.class)
public class GeoControlFlowTest extends AppTest {

    @BeforeClass
    public static void deviceSignsAfter300Ms() {
        server.setDeviceDelay(300);
    }

    static ElectronicCashAccount card(BankingDataRepository repository) {
        for (ElectronicCashAccount card : onTestThread(() -> repository.fetchElectronicCashAccounts(true))) {
            if ("12345678".equals(card.getNumber()) && "01".equals(card.getCardIndex())) {
                return card;
            }
        }
        throw new AssertionError("card 12345678/01 missing");
    }

    @Test
    public void deviceAuthorizedGeoControlChangeReachesTheSubmitScreen() throws Exception {
        BankingDataRepository repository = login("anna", "anna1234");
        assertEquals(GeoControlStatus.ACTIVE, card(repository).getGeoControlStatus());

        GeoControlEdit edit = new GeoControlEdit();
        edit.setAccountNumber("12345678");
        edit.setCardIndex("01");
        edit.setAccountIdentifier("AT221987000012345678");
        edit.setStatus(GeoControlStatus.INACTIVE);
        edit.setFrom(new Date());
        edit.setTo(new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EServiceActivity.class)
                .putExtra("extra", Parcels.wrap(edit));
        EServiceActivity activity = Robolectric.buildActivity(EServiceActivity.class, intent).setup().get();

        // form: the card's geo control is on (its "next" button shows before the card comes), "next" goes to the confirmation
        String on = activity.getString(R.string.electroniccash_geocontrol_status_enabled);
        await(() -> content(activity) instanceof GeoControlFormFragment
                && on.contentEquals(((TextView) content(activity).getView().findViewById(R.id.electroniccash_geocontrol_status)).getText()));
        assertEquals(View.VISIBLE, content(activity).getView().findViewById(R.id.positive).getVisibility());
        content(activity).getView().findViewById(R.id.positive).performClick();

        // confirmation: "authorize" sends the order, signed on the device
        await(() -> content(activity) instanceof GeoControlConfirmFragment && content(activity).getView() != null);
        content(activity).getView().findViewById(R.id.positive).performClick();

        await(() -> content(activity) instanceof GeoControlSubmitFragment);
        assertEquals(GeoControlStatus.INACTIVE, card(repository).getGeoControlStatus());
    }
}
