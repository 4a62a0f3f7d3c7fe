package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import app.core2.CurrencyListTouchCallback;
import app.databinding2.BaseMessageBinding;
import app.di.AppContainer;
import app.repository.BankingDataRepository;
import app.testing.AppTest;
import app.ui.holder.BaseMessageViewHolder;
import at.bks.mbanking.app.BksApp;
import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.AdviserActivity;
import at.melnemex.mbanking.activities.CardLockActivity;
import at.melnemex.mbanking.activities.CurrencyConverterChooseFavoritesActivity;
import at.melnemex.mbanking.activities.CurrencyConverterFavoritesActivity;
import at.melnemex.mbanking.activities.EBoxActivity;
import at.melnemex.mbanking.activities.EBoxMessageDetailActivity;
import at.melnemex.mbanking.activities.EServiceActivity;
import at.melnemex.mbanking.activities.ElectronicCashOverviewActivity;
import at.melnemex.mbanking.activities.FinancialOverviewActivity;
import at.melnemex.mbanking.activities.FinderActivity;
import at.melnemex.mbanking.activities.FinderListActivity;
import at.melnemex.mbanking.activities.LoginActivity;
import at.melnemex.mbanking.fragments.CurrencyConverterFragment;
import at.melnemex.mbanking.fragments.EBoxMessageListFragment;
import at.melnemex.mbanking.fragments.FinderListFragment;
import at.melnemex.mbanking.models.Branch;
import at.melnemex.mbanking.models.CurrencyConverterItemData;
import at.melnemex.mbanking.models.EBoxSearchFilter;
import at.melnemex.mbanking.models.eservice.limit.LimitEdit;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;

/**
 * The card and service jobs from their screens' starters (login form, drawer, buttons) against the
 * banking server stand-in on loopback: card control, card lock, e-box, finder, converter favourites.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BksApp.class)
public class CardsAndServicesTest extends AppTest {

    /** Lets the system answer the intent (a dialer, a browser). */
    static void handled(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "system";
        info.activityInfo.name = "Handler";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    static Fragment content(FragmentActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void cardControlFromTheDrawerOpensLimitsGeoControlAndCardLock() throws Exception {
        submitLogin(Robolectric.buildActivity(LoginActivity.class).setup().get(), "anna", "anna1234");
        BankingDataRepository repository = AppContainer.component.getBackendConfig();
        await(() -> repository.state.ecashAccounts != null);

        ElectronicCashOverviewActivity cards = fromDrawer(FinancialOverviewActivity.class, 5L, ElectronicCashOverviewActivity.class);
        await(() -> content(cards, "f0") != null && content(cards, "f0").getView() != null
                && ((ElectronicCashDetailFragment) content(cards, "f0")).account != null);
        ElectronicCashDetailFragment card = (ElectronicCashDetailFragment) content(cards, "f0");
        assertEquals(1, cards.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ElectronicCashDetailFragment).count());

        card.limitChangeButton.performClick();
        Intent limits = shadowOf(cards).getNextStartedActivity();
        assertEquals(EServiceActivity.class.getName(), limits.getComponent().getClassName());
        assertEquals("12345678", ((LimitEdit) Parcels.unwrap(limits.getParcelableExtra("extra"))).getAccountNumber());
        assertEquals(View.VISIBLE, card.geocontrolChangeButton.getVisibility());
        card.geocontrolChangeButton.performClick();
        assertEquals(EServiceActivity.class.getName(), shadowOf(cards).getNextStartedActivity().getComponent().getClassName());
        card.cardLockButton.performClick();
        assertEquals(CardLockActivity.class.getName(), shadowOf(cards).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cardLockDialsEachHotline() throws Exception {
        CardLockActivity activity = Robolectric.buildActivity(CardLockActivity.class).setup().get();
        CardLockFragment page = awaitValue(() -> find(activity, CardLockFragment.class, f -> f.getView() != null));

        ViewGroup rows = page.placeholder;
        assertEquals("Card blocking", ((TextView) rows.getChildAt(0).findViewById(R.id.cardlock_headline_tv_headline)).getText().toString());
        // the seed's hotlines: the number shown, the number dialled
        String[][] hotlines = {{"0800 204 88 00", "tel:+43 800 204 8800"}, {"+43 1 204 88 00", "tel:+43 1 204 8800"}};
        assertEquals(1 + hotlines.length, rows.getChildCount());
        for (int i = 0; i < hotlines.length; i++) {
            Button dial = rows.getChildAt(1 + i).findViewById(R.id.cardlock_material_button);
            assertTrue(dial.getText().toString().contains(hotlines[i][0]));
            handled(new Intent(Intent.ACTION_DIAL, Uri.parse(hotlines[i][1])));
            dial.performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, started.getAction());
            assertEquals(Uri.parse(hotlines[i][1]), started.getData());
        }
    }

    @Test
    public void eboxBadgeCountsAttachmentOpensAndConfirmationReachesTheBank() throws Exception {
        BankingDataRepository repository = login("anna", "anna1234");
        onTestThread(() -> repository.fetchEboxStatistic(true));

        // the drawer's e-box item counts the two unread messages when the drawer opens
        EBoxActivity ebox = Robolectric.buildActivity(EBoxActivity.class).setup().get();
        ebox.drawerItemClickListener.onDrawerOpened(null);
        assertEquals("2", ((PrimaryDrawerItem) ebox.drawer.getAdapter().getItemById(6L).first).getBadge().getText().toString());

        await(() -> content(ebox, "f0") != null && ((EBoxMessageListFragment) content(ebox, "f0")).adapter.getItemCount() == 3);
        EBoxMessageListFragment messages = (EBoxMessageListFragment) content(ebox, "f0");
        EBoxMessageDetailActivity statement = openMessage(ebox, messages, "M1");
        RecyclerView conversation = ((EBoxMessageDetailFragment) content(statement)).binding.recyclerView;
        await(() -> conversation.getChildCount() == 2);
        BaseMessageBinding message = ((BaseMessageViewHolder) conversation.getChildViewHolder(conversation.getChildAt(1))).binding;
        message.headerLayout.getChildAt(0).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("application/pdf", opened.getType());

        EBoxMessageDetailActivity terms = openMessage(ebox, messages, "M2");
        RecyclerView termsConversation = ((EBoxMessageDetailFragment) content(terms)).binding.recyclerView;
        await(() -> termsConversation.getChildCount() == 2);
        BaseMessageBinding confirm = ((BaseMessageViewHolder) termsConversation.getChildViewHolder(termsConversation.getChildAt(1))).binding;
        assertEquals(View.VISIBLE, confirm.checkBox.getVisibility());
        confirm.checkBox.performClick();
        await(() -> confirm.titleText.getText().toString().startsWith(terms.getString(R.string.ebox_listitem_message_read_and_confirmed)));

        EBoxSearchFilter box = new EBoxSearchFilter();
        box.setEboxUuid("E1");
        assertTrue(onTestThread(() -> repository.searchEBoxMessages(box, true)).stream()
                .anyMatch(m -> "M2".equals(m.getUuid()) && m.getConfirmedAt() != null));
    }

    @Test
    public void finderFromTheContactScreenListsAtmsAndBranchesAndOpensTheirDetail() throws Exception {
        login("anna", "anna1234");
        AdviserActivity contact = Robolectric.buildActivity(AdviserActivity.class).setup().get();
        contact.findViewById(R.id.finder_button).performClick();
        FinderActivity finder = next(contact, FinderActivity.class);
        assertTrue(finder.onOptionsItemSelected(new RoboMenuItem(R.id.finder_list_fragment)));
        FinderListActivity activity = next(finder, FinderListActivity.class);
        FinderListFragment list = content(activity);
        // the seed's two branches and three ATMs, branches first
        await(() -> list.listView.getCount() == 5);
        assertEquals("Klagenfurt main office", ((Branch) list.adapter.getItem(0)).getName());

        list.listView.performItemClick(list.listView, 0, 0);
        await(() -> content(activity) instanceof BranchDetailFragment);
        BranchDetailFragment branch = content(activity);
        assertEquals("Klagenfurt main office", branch.headlineView.getText().toString());
        branch.directionsButton.performClick();
        Intent directions = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertTrue(directions.getDataString().startsWith("https://maps.google.at/maps?daddr=46.6247"));
        Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+43 463 5858 0"));
        handled(call);
        branch.phoneButton.performClick();
        assertEquals(call.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void chosenFavouritesAndTheirDraggedOrderShowAgainOnReopening() throws Exception {
        ActivityController<CurrencyConverterFavoritesActivity> first = Robolectric.buildActivity(CurrencyConverterFavoritesActivity.class).setup();
        CurrencyConverterFragment converter = converterOf(first.get());
        // favourites EU,US,GB,CZ,HU,CH (the settings' default order); the server has no EU rate
        assertEquals("US GB CZ HU CH ", countries(converter));
        assertEquals(new BigDecimal("100.00"), converter.adapter.items.get(0).getAmount());
        assertNotNull(converter.adapter.lastUpdated);

        // the favourites menu item opens the choice; HU unchecked and accepted
        assertTrue(converter.onOptionsItemSelected(new RoboMenuItem(R.id.currencyconverterfavorites_menu_favorites)));
        ShadowActivity.IntentForResult choice = shadowOf(first.get()).getNextStartedActivityForResult();
        CurrencyConverterChooseFavoritesActivity choose = Robolectric.buildActivity(CurrencyConverterChooseFavoritesActivity.class, choice.intent).setup().get();
        await(() -> choose.adapter.getCount() == 5);
        ListView currencies = choose.findViewById(android.R.id.list);
        for (int i = 0; i < currencies.getCount(); i++) {
            if ("HU".equals(choose.adapter.getCurrencyAt(i).getCountry())) {
                currencies.performItemClick(currencies, i, i);
            }
        }
        assertTrue(choose.onOptionsItemSelected(new RoboMenuItem(R.id.currencyconverterchoosefavorites_menu_accept)));
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        shadowOf(first.get()).receiveResult(choice.intent, Activity.RESULT_OK, null);
        await(() -> "US GB CZ CH ".equals(countries(converter)));

        // GB dragged above US
        RecyclerView rows = (RecyclerView) converter.getView();
        new CurrencyListTouchCallback(converter.adapter).onMove(rows, rows.findViewHolderForAdapterPosition(1), rows.findViewHolderForAdapterPosition(0));
        first.pause().stop().destroy();

        CurrencyConverterFragment reopened = converterOf(Robolectric.buildActivity(CurrencyConverterFavoritesActivity.class).setup().get());
        assertEquals("GB US CZ CH ", countries(reopened));
    }

    static CurrencyConverterFragment converterOf(CurrencyConverterFavoritesActivity activity) throws InterruptedException {
        CurrencyConverterFragment converter = (CurrencyConverterFragment) activity.getSupportFragmentManager().findFragmentById(R.id.currencyconverter_fragment);
        await(() -> !converter.adapter.items.isEmpty());
        return converter;
    }

    static String countries(CurrencyConverterFragment converter) {
        StringBuilder countries = new StringBuilder();
        for (CurrencyConverterItemData item : converter.adapter.items) {
            countries.append(item.getCountry()).append(' ');
        }
        return countries.toString();
    }

    /** Taps the message row and opens the detail screen the tap starts. */
    static EBoxMessageDetailActivity openMessage(EBoxActivity ebox, EBoxMessageListFragment list, String uuid) {
        int position = 0;
        while (!uuid.equals(list.adapter.messages.get(position).getUuid())) {
            position++;
        }
        list.binding.recyclerView.getChildAt(position).performClick();
        return next(ebox, EBoxMessageDetailActivity.class);
    }
}
