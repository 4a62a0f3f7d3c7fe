/*
 * Drives the app's card, e-box, contact, finder and converter screens under Robolectric and checks
 * what each tap starts or shows: the intents an activity launches, the fragment that replaces
 * another, and the repository state the server's answers leave. Most tests log in first, either
 * through the login form or the inherited login helper, so the repository behind
 * AppContainer.component holds a session before a screen is built. Screens are reached by building
 * an activity directly or through next(), which takes the activity the previous one started.
 * Asynchronous loads are waited for with await or awaitValue before asserting. GivenGeocoder's
 * static places map is the one piece of state the geocoder test fills before the map screen
 * searches.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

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
import at.melnemex.mbanking.activities.EBoxSearchActivity;
import at.melnemex.mbanking.activities.EBoxSearchResultActivity;
import at.melnemex.mbanking.activities.EServiceActivity;
import at.melnemex.mbanking.activities.ElectronicCashOverviewActivity;
import at.melnemex.mbanking.activities.FinancialOverviewActivity;
import at.melnemex.mbanking.activities.FinderActivity;
import at.melnemex.mbanking.activities.FinderListActivity;
import at.melnemex.mbanking.activities.LoginActivity;
import at.melnemex.mbanking.activities.SplashActivity;
import at.melnemex.mbanking.fragments.CurrencyConverterFragment;
import at.melnemex.mbanking.fragments.EBoxFragment;
import at.melnemex.mbanking.fragments.EBoxMessageListFragment;
import at.melnemex.mbanking.fragments.EBoxSearchFragment;
import at.melnemex.mbanking.fragments.FinderListFragment;
import at.melnemex.mbanking.fragments.MapFragment;
import at.melnemex.mbanking.models.Branch;
import at.melnemex.mbanking.models.CurrencyConverterItemData;
import at.melnemex.mbanking.models.EBoxSearchFilter;
import at.melnemex.mbanking.models.eservice.limit.LimitEdit;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;

/**
 * The card and service jobs from their screens' starters (login form, drawer, buttons) against the
 * banking server stand-in on loopback: card control, card lock, e-box and its search, adviser,
 * finder and its address search, converter favourites.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BksApp.class)
public class CardsAndServicesTest extends AppTest {

    /** Lets the system answer the intent (a dialer, a browser). */
    static void handled(Intent intent) {
        // Registers a resolver entry with Robolectric's package manager so that a query for an
        // activity handling exactly this intent finds one; the package and class names are only
        // labels and nothing is started by them.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "system";
        info.activityInfo.name = "Handler";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /**
     * Returns null when no fragment carries the tag, so callers that poll with await check for
     * null before casting.
     */
    static Fragment content(FragmentActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Login goes through the real form, and the intent the login screen starts next becomes the
     * intent the overview screen is built with.
     */
    @Test
    public void cardControlFromTheDrawerOpensLimitsGeoControlAndCardLock() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submitLogin(login, "anna", "anna1234");
        BankingDataRepository repository = AppContainer.component.getBankingDataRepository();
        Intent first = awaitNext(login);
        // Waits for the card accounts to reach the session state; the next step then clears them
        // so the overview is built as if the card list had not come yet.
        await(() -> repository.state.ecashAccounts != null);

        // the first screen built before the bank's card list came: its drawer offers card control
        // once the cards are in the session
        repository.state.ecashAccounts = null;
        FinancialOverviewActivity overview = Robolectric.buildActivity(FinancialOverviewActivity.class, first).setup().get();
        // With no card accounts in the state the drawer has no item with id 5.
        assertNull(overview.drawer.getDrawerItem(5L));
        // Refetching with force true fills the state again, but the built drawer does not see it
        // until it is refreshed.
        onTestThread(() -> repository.fetchElectronicCashAccounts(true));
        // Simulates the drawer opening, the point at which the listener rebuilds the items from
        // the session; the view argument is passed as null.
        overview.drawerItemClickListener.onDrawerOpened(null);
        // onDrawerItemClicked returns true when it handled the item, here by starting the cards
        // screen.
        assertTrue(overview.onDrawerItemClicked(overview.drawer.getDrawerItem(5L)));
        ElectronicCashOverviewActivity cards = next(overview, ElectronicCashOverviewActivity.class);
        // The card page is the fragment tagged "f0", and it is only usable once its view exists
        // and its account is bound; each part is checked in turn so a missing fragment
        // short-circuits before the cast.
        await(() -> content(cards, "f0") != null && content(cards, "f0").getView() != null
                && ((ElectronicCashDetailFragment) content(cards, "f0")).account != null);
        ElectronicCashDetailFragment card = (ElectronicCashDetailFragment) content(cards, "f0");
        // Exactly one card page fragment is present, so the card found by tag is the only one.
        assertEquals(1, cards.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ElectronicCashDetailFragment).count());

        card.limitChangeButton.performClick();
        // getNextStartedActivity removes the intent from the queue, so each later call sees the
        // intent started by the next click.
        Intent limits = shadowOf(cards).getNextStartedActivity();
        assertEquals(EServiceActivity.class.getName(), limits.getComponent().getClassName());
        // The limit form receives a LimitEdit wrapped with Parceler under the key "extra";
        // unwrapping it shows the order targets the card's account.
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
        // The page is only searched for once its view exists, since the hotline rows are added to
        // the view.
        CardLockFragment page = awaitValue(() -> find(activity, CardLockFragment.class, f -> f.getView() != null));

        // Row 0 is the headline and every hotline adds one row after it, so the expected child
        // count is 1 + 2 = 3.
        ViewGroup rows = page.placeholder;
        assertEquals("Card blocking", ((TextView) rows.getChildAt(0).findViewById(R.id.cardlock_headline_tv_headline)).getText().toString());
        // the seed's hotlines: the number shown, the number dialled
        String[][] hotlines = {{"0800 204 88 00", "tel:+43 800 204 8800"}, {"+43 1 204 88 00", "tel:+43 1 204 8800"}};
        assertEquals(1 + hotlines.length, rows.getChildCount());
        for (int i = 0; i < hotlines.length; i++) {
            Button dial = rows.getChildAt(1 + i).findViewById(R.id.cardlock_material_button);
            assertTrue(dial.getText().toString().contains(hotlines[i][0]));
            // The dial intent is made resolvable before the click, in case the screen checks for a
            // handler before starting it.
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
        // The e-box statistic is fetched before the activity is built so the drawer can read the
        // unread count when it opens.
        onTestThread(() -> repository.fetchEboxStatistic(true));

        // the drawer's e-box item counts the two unread messages when the drawer opens
        EBoxActivity ebox = Robolectric.buildActivity(EBoxActivity.class).setup().get();
        ebox.drawerItemClickListener.onDrawerOpened(null);
        // getItemById returns a pair whose first element is the drawer item; its badge text
        // carries the unread count.
        assertEquals("2", ((PrimaryDrawerItem) ebox.drawer.getAdapter().getItemById(6L).first).getBadge().getText().toString());

        // The message list is the page tagged "f0", and three messages must be loaded before
        // openMessage can find rows by uuid.
        await(() -> content(ebox, "f0") != null && ((EBoxMessageListFragment) content(ebox, "f0")).adapter.getItemCount() == 3);
        EBoxMessageListFragment messages = (EBoxMessageListFragment) content(ebox, "f0");
        EBoxMessageDetailActivity statement = openMessage(ebox, messages, "M1");
        RecyclerView conversation = ((EBoxMessageDetailFragment) content(statement)).binding.recyclerView;
        // The conversation shows two rows, and the message with its attachment header is the
        // second one.
        await(() -> conversation.getChildCount() == 2);
        BaseMessageBinding message = ((BaseMessageViewHolder) conversation.getChildViewHolder(conversation.getChildAt(1))).binding;
        message.headerLayout.getChildAt(0).performClick();
        // The attachment is started through the application context, not the activity, so the
        // application's shadow is polled; the opening happens asynchronously, hence the wait.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("application/pdf", opened.getType());

        EBoxMessageDetailActivity terms = openMessage(ebox, messages, "M2");
        RecyclerView termsConversation = ((EBoxMessageDetailFragment) content(terms)).binding.recyclerView;
        await(() -> termsConversation.getChildCount() == 2);
        BaseMessageBinding confirm = ((BaseMessageViewHolder) termsConversation.getChildViewHolder(termsConversation.getChildAt(1))).binding;
        // Only a message that asks for confirmation shows the checkbox, which is why the second
        // message, not the first, is used here.
        assertEquals(View.VISIBLE, confirm.checkBox.getVisibility());
        confirm.checkBox.performClick();
        // The title switching to the read-and-confirmed text shows the client received the
        // server's confirmation.
        await(() -> confirm.titleText.getText().toString().startsWith(terms.getString(R.string.ebox_listitem_message_read_and_confirmed)));

        EBoxSearchFilter box = new EBoxSearchFilter();
        box.setEboxUuid("E1");
        // A fresh search of box E1, forced past any cache, shows the confirmation was stored on
        // the server side with a timestamp.
        assertTrue(onTestThread(() -> repository.searchEBoxMessages(box, true)).stream()
                .anyMatch(m -> "M2".equals(m.getUuid()) && m.getConfirmedAt() != null));
    }

    @Test
    public void finderFromTheContactScreenListsAtmsAndBranchesAndOpensTheirDetail() throws Exception {
        login("anna", "anna1234");
        // Drawer item 10 from the splash screen opens the contact screen, whose finder button
        // leads to the map screen.
        AdviserActivity contact = fromDrawer(SplashActivity.class, 10L, AdviserActivity.class);
        contact.findViewById(R.id.finder_button).performClick();
        FinderActivity finder = next(contact, FinderActivity.class);
        // The list menu item on the map screen starts the list activity instead of switching a
        // fragment in place.
        assertTrue(finder.onOptionsItemSelected(new RoboMenuItem(R.id.finder_list_fragment)));
        FinderListActivity activity = next(finder, FinderListActivity.class);
        FinderListFragment list = content(activity);
        // the seed's two branches and three ATMs, branches first
        await(() -> list.listView.getCount() == 5);
        assertEquals("Klagenfurt main office", ((Branch) list.adapter.getItem(0)).getName());

        // Clicking position 0 opens the first branch; the detail replaces the list inside the same
        // activity, so the content fragment is polled until its type changes.
        list.listView.performItemClick(list.listView, 0, 0);
        await(() -> content(activity) instanceof BranchDetailFragment);
        BranchDetailFragment branch = content(activity);
        assertEquals("Klagenfurt main office", branch.headlineView.getText().toString());
        branch.directionsButton.performClick();
        Intent directions = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // The directions intent carries the branch's latitude as its destination, the same
        // latitude the geocoder test later uses as the user's position.
        assertTrue(directions.getDataString().startsWith("https://maps.google.at/maps?daddr=46.6247"));
        Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+43 463 5858 0"));
        // Made resolvable before the click, as with the hotlines.
        handled(call);
        branch.phoneButton.performClick();
        assertEquals(call.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void eboxSearchByTextAndDatesListsTheMatchingMessagesUpToTheLastDay() throws Exception {
        login("anna", "anna1234");
        EBoxActivity ebox = fromDrawer(SplashActivity.class, 6L, EBoxActivity.class);
        EBoxFragment boxes = content(ebox);
        // The search menu item is only selected once the boxes have loaded.
        await(() -> !boxes.boxes.isEmpty());
        assertTrue(boxes.onOptionsItemSelected(new RoboMenuItem(R.id.ebox_menu_search)));
        EBoxSearchActivity search = next(ebox, EBoxSearchActivity.class);
        EBoxSearchFragment form = content(search);

        // the seed's "Card delivery" from "Card service" only
        assertEquals(Arrays.asList("M3"), searchEbox(search, form, "card", 60, 0));
        // the "to" day counts whole: a one-day window on the day M1 came lists M1
        assertEquals(Arrays.asList("M1"), searchEbox(search, form, "", 2, 2));
    }

    @Test
    public void eboxScreenWithoutEboxesDrawsItsEmptyTabs() throws Exception {
        login("carl", "carl1234");
        EBoxActivity ebox = fromDrawer(SplashActivity.class, 6L, EBoxActivity.class);
        EBoxFragment boxes = content(ebox);
        // The pager getting its adapter marks the end of loading for a user with no e-boxes.
        await(() -> boxes.pager.getAdapter() != null);
        assertTrue(boxes.boxes.isEmpty());
        // drawn as the window draws it
        View window = ebox.getWindow().getDecorView();
        // Drawing the whole decor view into a bitmap runs the empty tabs' draw code; the test
        // passes if nothing throws.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** Fills in the e-box search form, searches and gives the uuids of the messages found. */
    static List<String> searchEbox(EBoxSearchActivity search, EBoxSearchFragment form, String text, int fromDaysAgo, int toDaysAgo) throws Exception {
        // The text is always set, and an empty string searches by dates only.
        form.searchText.setText(text);
        AccountScreensTest.pick(form.fromDateView, fromDaysAgo);
        AccountScreensTest.pick(form.toDateView, toDaysAgo);
        // The search starts a result activity rather than filling the form's own screen.
        form.getView().findViewById(R.id.search_button).performClick();
        EBoxMessageListFragment found = content(next(search, EBoxSearchResultActivity.class));
        // Waits for at least one result, so callers use only searches expected to find messages.
        await(() -> found.adapter.getItemCount() > 0);
        List<String> uuids = new ArrayList<>();
        // The uuids keep the adapter's order, so callers compare lists in the order the results
        // show.
        found.adapter.messages.forEach(message -> uuids.add(message.getUuid()));
        return uuids;
    }

    @Test
    public void contactScreenShowsTheBanksMessageWithoutAnAdviser() throws Exception {
        login("carl", "carl1234");
        AdviserActivity contact = fromDrawer(SplashActivity.class, 10L, AdviserActivity.class);
        TextView message = contact.findViewById(R.id.message);
        // Without an adviser the screen shows the bank's text in the message view, once it has
        // loaded.
        await(() -> "No adviser is assigned to you".contentEquals(message.getText()));
    }

    /**
     * The platform's geocoder as the test gives it: a name it knows gives its addresses, any other
     * fails as a geocoder without its service does (Robolectric's answers only the listener form).
     */
    @Implements(Geocoder.class)
    public static class GivenGeocoder {
        /**
         * Static and shared by every test in the run; entries put by one test stay for later ones.
         */
        static final Map<String, List<Address>> places = new HashMap<>();

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) throws IOException {
            // A name without an entry throws, the way a geocoder fails when its service is absent;
            // a name mapped to an empty list instead returns no addresses.
            if (!places.containsKey(name)) {
                throw new IOException("no geocoder service");
            }
            // The stored list is capped at maxResults: two stored addresses with maxResults 1 give
            // only the first, with maxResults 5 both.
            return places.get(name).subList(0, Math.min(maxResults, places.get(name).size()));
        }
    }

    static Address place(String line, double latitude, double longitude) {
        Address address = new Address(Locale.GERMANY);
        address.setAddressLine(0, line);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return address;
    }

    @Test
    @Config(shadows = GivenGeocoder.class)
    public void placeTypedOnTheMapIsOfferedNearestFirstWithDistancesNoResultAndFailureShowTheirTexts() throws Exception {
        // Three cases are prepared: a name with two addresses, a name with none, and "Nowhere",
        // which is left out so the geocoder throws.
        GivenGeocoder.places.put("Hauptplatz", Arrays.asList(place("Hauptplatz 1, Villach", 46.6143, 13.8458),
                place("Hauptplatz 1, Klagenfurt", 46.6245, 14.3076)));
        GivenGeocoder.places.put("Atlantis", new ArrayList<>());
        FinderActivity finder = Robolectric.buildActivity(FinderActivity.class).setup().get();
        MapFragment map = content(finder);
        // the user's location as the map's my-location layer reports it (the map itself is missing here)
        Location here = new Location("gps");
        here.setLatitude(46.6247);
        here.setLongitude(14.3081);
        // The location goes straight to the camera listener, and distances in the address dialog
        // are measured from it.
        map.cameraListener.onMyLocationChange(here);
        SearchView search = (SearchView) ((Toolbar) finder.findViewById(R.id.app_toolbar)).getMenu().findItem(R.id.finder_menu_search).getActionView();

        search.setQuery("Hauptplatz", true);
        // The address dialog is a child fragment of the map fragment, found by the tag
        // "addresses".
        AddressSearchDialogFragment offered = awaitValue(() -> (AddressSearchDialogFragment) map.getChildFragmentManager().findFragmentByTag("addresses"));
        ViewGroup rows = (ViewGroup) offered.getView();
        // The geocoder returns the Villach address first, yet the dialog lists the other first, so
        // rows are ordered by distance from the reported location.
        assertEquals("Hauptplatz 1, Klagenfurt", ((TextView) rows.getChildAt(0).findViewById(R.id.finder_dialog_address)).getText().toString());
        // 0.0002° of latitude is about 22 m and 0.0005° of longitude at this latitude about 38 m,
        // which together give about 44 m.
        assertEquals("44m", ((TextView) rows.getChildAt(0).findViewById(R.id.finder_dialog_distance)).getText().toString());
        assertEquals("35.4km", ((TextView) rows.getChildAt(1).findViewById(R.id.finder_dialog_distance)).getText().toString());
        // Choosing an address closes the dialog, which is awaited before the next search so the
        // tag lookup does not find the old one.
        rows.getChildAt(0).performClick();
        await(() -> map.getChildFragmentManager().findFragmentByTag("addresses") == null);

        search.setQuery("Atlantis", true);
        AddressSearchDialogFragment none = awaitValue(() -> (AddressSearchDialogFragment) map.getChildFragmentManager().findFragmentByTag("addresses"));
        // With no addresses the dialog's whole view is a single TextView holding the no-results
        // text.
        assertEquals(finder.getString(R.string.finder_addresssearchdialog_noresults), ((TextView) none.getView()).getText().toString());
        // Dismissed by hand, since nothing is chosen in this case.
        none.dismiss();

        search.setQuery("Nowhere", true);
        // A failing geocoder shows no dialog, only a toast with the search error text.
        await(() -> finder.getString(R.string.finder_search_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void chosenFavouritesAndTheirDraggedOrderShowAgainOnReopening() throws Exception {
        // The controller is kept so the first screen can be driven through pause, stop and destroy
        // later.
        ActivityController<CurrencyConverterFavoritesActivity> first = Robolectric.buildActivity(CurrencyConverterFavoritesActivity.class).setup();
        CurrencyConverterFragment converter = converterOf(first.get());
        // favourites EU,US,GB,CZ,HU,CH (the settings' default order); the server has no EU rate
        assertEquals("US GB CZ HU CH ", countries(converter));
        // BigDecimal.equals compares scale too, so the first row's amount must be exactly 100.00
        // with two decimals.
        assertEquals(new BigDecimal("100.00"), converter.adapter.items.get(0).getAmount());
        // A last-updated time is set once rates have come from the server.
        assertNotNull(converter.adapter.lastUpdated);

        // the favourites menu item opens the choice; HU unchecked and accepted
        assertTrue(converter.onOptionsItemSelected(new RoboMenuItem(R.id.currencyconverterfavorites_menu_favorites)));
        // The favourites screen starts the chooser for a result; the recorded intent is used both
        // to build the chooser and to answer it.
        ShadowActivity.IntentForResult choice = shadowOf(first.get()).getNextStartedActivityForResult();
        CurrencyConverterChooseFavoritesActivity choose = Robolectric.buildActivity(CurrencyConverterChooseFavoritesActivity.class, choice.intent).setup().get();
        await(() -> choose.adapter.getCount() == 5);
        ListView currencies = choose.findViewById(android.R.id.list);
        // Clicking the HU row toggles its check, which unchecks it since it is a current
        // favourite.
        for (int i = 0; i < currencies.getCount(); i++) {
            if ("HU".equals(choose.adapter.getCurrencyAt(i).getCountry())) {
                currencies.performItemClick(currencies, i, i);
            }
        }
        assertTrue(choose.onOptionsItemSelected(new RoboMenuItem(R.id.currencyconverterchoosefavorites_menu_accept)));
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        // Robolectric does not pass the chooser's result back between separately built activities,
        // so it is handed to the first one here.
        shadowOf(first.get()).receiveResult(choice.intent, Activity.RESULT_OK, null);
        await(() -> "US GB CZ CH ".equals(countries(converter)));

        // GB dragged above US
        RecyclerView rows = (RecyclerView) converter.getView();
        // Moving the row at position 1 onto position 0 swaps the first two favourites, turning "US
        // GB" into "GB US".
        new CurrencyListTouchCallback(converter.adapter).onMove(rows, rows.findViewHolderForAdapterPosition(1), rows.findViewHolderForAdapterPosition(0));
        // The first screen ends its lifecycle before a new one reads the saved favourites, so the
        // reopened order can only come from what was stored.
        first.pause().stop().destroy();

        CurrencyConverterFragment reopened = converterOf(Robolectric.buildActivity(CurrencyConverterFavoritesActivity.class).setup().get());
        assertEquals("GB US CZ CH ", countries(reopened));
    }

    /**
     * Finds the converter by its layout id and waits until its list has items, so callers can read
     * the rows right away.
     */
    static CurrencyConverterFragment converterOf(CurrencyConverterFavoritesActivity activity) throws InterruptedException {
        CurrencyConverterFragment converter = (CurrencyConverterFragment) activity.getSupportFragmentManager().findFragmentById(R.id.currencyconverter_fragment);
        await(() -> !converter.adapter.items.isEmpty());
        return converter;
    }

    /**
     * Each country is followed by a space, so three rows give "A B C " with a trailing space,
     * which is why the expected strings end in a space.
     */
    static String countries(CurrencyConverterFragment converter) {
        StringBuilder countries = new StringBuilder();
        for (CurrencyConverterItemData item : converter.adapter.items) {
            countries.append(item.getCountry()).append(' ');
        }
        return countries.toString();
    }

    /** Taps the message row and opens the detail screen the tap starts. */
    static EBoxMessageDetailActivity openMessage(EBoxActivity ebox, EBoxMessageListFragment list, String uuid) {
        // Searches the loaded messages for the uuid; if it is absent, get throws
        // IndexOutOfBoundsException once the list is exhausted.
        int position = 0;
        while (!uuid.equals(list.adapter.messages.get(position).getUuid())) {
            position++;
        }
        // The click goes to the child at the adapter position, which matches only while the list
        // is unscrolled and every row is laid out.
        list.binding.recyclerView.getChildAt(position).performClick();
        return next(ebox, EBoxMessageDetailActivity.class);
    }
}
