/*
 * Builds the app's side navigation drawer and sends its item clicks to the matching screens, for
 * activities that extend this class. setupDrawer picks one of two item layouts from the build's
 * app id, builds the drawer into the drawer field and marks the calling screen's item.
 * onDrawerItemClicked maps each numeric item id to an activity. createIntent routes the user
 * through LoginActivity when not logged in. The open listener later adds the card control item (id
 * 5) and updates the eBox badge (id 6), using ids that setupDrawer assigned. The drawer must be
 * built by setupDrawer before the listener or click handler run, since both dereference it.
 */
package at.melnemex.mbanking.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.appcompat.widget.Toolbar;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.privatra.PrivatraPinActivity;
import at.melnemex.mbanking.activities.transfer.TransferActivity;
import at.melnemex.mbanking.app.MelneMexApp;
import at.melnemex.mbanking.models.EboxStatistic;

import at.melnemex.mbanking.uielements.SeparatorSectionDrawerItem;

import java.util.ArrayList;

import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;

import com.mikepenz.materialdrawer.holder.BadgeStyle;
import com.mikepenz.materialdrawer.holder.ColorHolder;
import com.mikepenz.materialdrawer.holder.DimenHolder;
import com.mikepenz.materialdrawer.holder.ImageHolder;
import com.mikepenz.materialdrawer.holder.StringHolder;

import app.lzma.JsonUtil;
import text.StringUtils;

import io.reactivex.disposables.CompositeDisposable;

import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.Badgeable;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

/**
 * Subclasses call setupDrawer with the id of their own item after their toolbar is set up, as
 * PushNotificationActivity does with 7.
 */
public abstract class MaterialNavigationDrawerActivity extends MelneMexBaseActivity {

    /**
     * Only the logout failure handler writes to this logger.
     */
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(MaterialNavigationDrawerActivity.class);

    /**
     * Stays null until setupDrawer reaches one of its two layouts, and stays null if it finishes
     * early.
     */
    public Drawer drawer;
    /**
     * Read in onResume; subclasses set it in onCreate to close themselves once the session is no
     * longer authenticated.
     */
    public boolean finishIfLoggedOut = false;
    /**
     * -1 means no item of this screen is marked; onDrawerItemClicked moves the selection back to
     * this id after each tap.
     */
    public int selectedItemId = -1;
    /** The card control item (5) and its place, for cards that come after the drawer is built. */
    public PrimaryDrawerItem electronicCashItem;
    /**
     * Index in the local item list at which the card item goes or would go, recorded by
     * setupDrawer before the conditional add.
     */
    public int electronicCashPosition;
    /**
     * Holds the logout subscription so that onDestroy can dispose it.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Runs when the drawer opens and refreshes the card control item and the eBox item's unread
     * badge from the session state, so both are current each time it is shown.
     */
    public Drawer.OnDrawerListener drawerItemClickListener = new Drawer.OnDrawerListener() {

        @Override
        public void onDrawerOpened(View drawerView) {

            // The login fetches the cards in the background: a drawer built before they came gets
            // the card control item now.
            if (drawer.getAdapter().getItemById(5L) == null && sessionService.state.ecashAccounts != null && !sessionService.state.ecashAccounts.isEmpty()) {
                // getGlobalPosition turns the recorded list index into the adapter's overall
                // position, which also counts any rows placed before the items. The id 5 check
                // above keeps the item from being inserted twice.
                drawer.addItemAtPosition(electronicCashItem, drawer.getItemAdapter().getGlobalPosition(electronicCashPosition));
            }

            // 6 is the id of the eBox item
            Pair result = drawer.getAdapter().getItemById(6L);
            // getItemById returns null when no item has id 6, for example when a logged-in user
            // has no eBox, and the badge update is then skipped.
            PrimaryDrawerItem item = (PrimaryDrawerItem) (result != null ? result.first : null);

            if (item != null) {
                EboxStatistic eboxStatistic = sessionService.state.eboxStatistic;

                // With 3 unread messages the badge reads "3"; with 0 unread or no statistic yet,
                // the else branch clears the badge.
                if ((eboxStatistic != null) && eboxStatistic.getUnreadMessages() > 0) {

                    // set unread count badge

                    String unreadCountString = String.valueOf(eboxStatistic.getUnreadMessages());
                    StringHolder stringHolder = new StringHolder(unreadCountString);
                    BadgeStyle strategy = new BadgeStyle();
                    strategy.withTextColor(getResources().getColor(R.color.badge_text));
                    strategy.withColorRes(R.color.badge_background);
                    item.withBadge(stringHolder);
                    item.withBadgeStyle(strategy);
                    // updateItem redraws the row so the new badge shows while the drawer is open.
                    drawer.updateItem(item);

                } else {

                    // remove the badge again
                    Pair badgeResult = drawer.getAdapter().getItemById(6L);
                    IDrawerItem badgeItem = badgeResult != null ? (IDrawerItem) badgeResult.first : null;
                    if (badgeItem instanceof Badgeable) {
                        Badgeable badgeableItem = (Badgeable) badgeItem;
                        // A null holder clears the badge text; the cast selects the StringHolder
                        // overload of withBadge.
                        badgeableItem.withBadge((StringHolder) null);
                        drawer.updateItem((IDrawerItem) badgeableItem);
                    }
                }
            }
        }

        @Override
        public void onDrawerClosed(View drawerView) {
        }

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
        }
    };

    /**
     * Returns an intent for clazz when the user is logged in. Otherwise it returns an intent for
     * LoginActivity that carries the real target under "forwardIntent". Flags go on the returned
     * intent only, so a logged-out user's login intent gets them, not the forwarded one. A null
     * flags value leaves the default flags.
     */
    public static Intent createIntent(Context context, boolean isLoggedIn, Class<? extends Activity> clazz, Integer flags) {

        Intent intent;

        // user is logged in
        if (isLoggedIn) {

            intent = new Intent(context, clazz);
        } else {

            // user is not logged in
            intent = new Intent(context, LoginActivity.class);
            Intent forwardIntent = new Intent(context, clazz);
            // The target travels as an extra of the login intent, so it can be read back from
            // there.
            intent.putExtra("forwardIntent", forwardIntent);
        }

        if (flags != null) {

            intent.setFlags(flags);
        }

        return intent;
    }

    /**
     * Puts the extras on the intent that names the final screen. For a logged-out user, a Bundle
     * with TRANSFER_MODE=SEPA goes into the forwarded TransferActivity intent, not into the login
     * intent.
     */
    public static Intent createIntentWithExtras(Context context, boolean isLoggedIn, Class<? extends Activity> clazz, Integer flags, Bundle extra) {

        Intent intent = createIntent(context, isLoggedIn, clazz, flags);

        if (intent.hasExtra("forwardIntent")) {

            // Reads back the target intent that createIntent placed in the extras.
            Intent forwardIntent = (Intent) intent.getExtras().get("forwardIntent");
            if (forwardIntent != null) {

                forwardIntent.putExtras(extra);
            }
        } else {

            intent.putExtras(extra);
        }

        return intent;
    }

    /**
     * Returns true after starting a screen, showing the logout dialog, or doing nothing for a
     * logout tap while logged out; in each of these cases it closes the drawer. Any other id
     * returns false without closing the drawer. Every branch that uses createIntent passes
     * REORDER_TO_FRONT, which brings an existing instance forward instead of stacking a new one.
     */
    public final boolean onDrawerItemClicked(IDrawerItem item) {

        item.getIdentifier();

        // Moves the highlight back to this screen's own item without firing the click listener, so
        // a tap does not leave another item marked on the screen the user is leaving.
        if (selectedItemId != -1) {

            drawer.setSelection(selectedItemId, false);
        }

        // Read once here; most branches hand it to createIntent to decide between the target and
        // the login detour.
        boolean isLoggedIn = sessionService.isAuthenticated();

        if (item.getIdentifier() == 1L) {             // finances

            Intent intent = createIntent(this, isLoggedIn, FinancialOverviewActivity.class, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        } else if (item.getIdentifier() == 100L) {
            Bundle extra = new Bundle();
            // TransferActivity reads TRANSFER_MODE to choose between a SEPA transfer (id 100) and
            // a transfer between own accounts (id 101).
            extra.putString("TRANSFER_MODE", "SEPA");

            Intent intent = createIntentWithExtras(this, isLoggedIn, TransferActivity.class, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, extra);
            startActivity(intent);
        } else if (item.getIdentifier() == 101L) {
            Bundle extra = new Bundle();
            extra.putString("TRANSFER_MODE", "SELF");

            Intent intent = createIntentWithExtras(this, isLoggedIn, TransferActivity.class, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, extra);
            startActivity(intent);
        } else if (item.getIdentifier() == 4L) {         // finances

            Intent intent = createIntent(this, isLoggedIn, TransferStateActivity.class, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        } else if (item.getIdentifier() == 5L) {

            Intent intent = createIntent(this, isLoggedIn, ElectronicCashOverviewActivity.class, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);

        } else if (item.getIdentifier() == 6L) {             // messages

            Intent intent = createIntent(this, isLoggedIn, EBoxActivity.class, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);

        } else if (item.getIdentifier() == 7L) {         // service
            Intent intent = createIntent(this, isLoggedIn, PushNotificationActivity.class, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        } else if (item.getIdentifier() == 8L) {       // service

            Intent intent = createIntent(this, isLoggedIn, SplashActivity.class, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        } else if (item.getIdentifier() == 9L) {         // service

            // Passes true instead of isLoggedIn, so the currency converter opens without the login
            // detour even when logged out.
            Intent intent = createIntent(this, true, CurrencyConverterFavoritesActivity.class, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);

        } else if (item.getIdentifier() == 10L) {

            Intent intent = createIntent(this, isLoggedIn, AdviserActivity.class, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        } else if (item.getIdentifier() == 11L) {

            // With file logging enabled, settings open directly; otherwise a logged-out user goes
            // through login first.
            Intent intent = createIntent(this, MelneMexApp.instance.isFileLoggingEnabled() ? true : isLoggedIn, SettingsActivity.class, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        } else if (item.getIdentifier() == 12L) {

            // FAQ and imprint open directly whatever the login state.
            Intent intent3 = new Intent(this, FaqImprintActivity.class);
            intent3.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent3);
        } else if (item.getIdentifier() == 13L) {

            // Starts the login screen directly, with no flags and no forwarded target.
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);

        } else if (item.getIdentifier() == 14L) {

            // A logout tap while logged out shows nothing, but still closes the drawer and returns
            // true.
            if (sessionService.isAuthenticated()) {

                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.alertDialogStyle);
                builder.setTitle(R.string.logout_dialog_title);
                builder.setMessage(R.string.logout_dialog_message);

                // Confirming starts the logout call; only on completion does it dismiss the
                // dialog, open SplashActivity and finish this screen. A failed request is only
                // logged, and the user stays on this screen.
                builder.setPositiveButton(R.string.logout_dialog_positive, (dialog, which) -> disposables.add(sessionService.logout()
                        .doOnComplete(() -> {

                            dialog.cancel();

                            // launch activity (clear stack)
                            Intent intent2 = new Intent(MaterialNavigationDrawerActivity.this, SplashActivity.class);
                            // CLEAR_TOP removes the activities above SplashActivity when one is
                            // already in the task.
                            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent2);

                            finish();
                        })
                        .subscribe(o -> { }, throwable -> LOG.error("Logout request failed", throwable))));

                builder.setNegativeButton(R.string.logout_dialog_negative, (dialog, which) -> dialog.cancel());
                builder.show();

            }
        } else if (item.getIdentifier() == 15L) {

            // The Privatra PIN screen opens with no login check and no flags.
            Intent intent = new Intent(this, PrivatraPinActivity.class);
            startActivity(intent);
        } else {

            item.getIdentifier();
            // Any id not matched above, including rows added without an id, is reported as
            // unhandled.
            return false;
        }
        drawer.closeDrawer();
        return true;
    }

    /**
     * Pads the top of the drawer header by the system status_bar_height dimension, so the header
     * content starts below the status bar. When the resource is missing (id 0) or the lookup
     * throws, the padding is 0. The other three paddings are set to 0.
     */
    public final void applyStatusBarInset(@NonNull AccountHeader accountHeader) {
        int statusBar = 0;
        try {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBar = getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            // no status bar inset available
        }
        accountHeader.getView().setPadding(0, statusBar, 0, 0);
    }

    /**
     * Finishes the activity when sessionService is missing. Otherwise it builds every item and
     * chooses a layout by app id, then records selectedMenuItem and marks it when a drawer was
     * built. The layout must already contain R.id.app_toolbar, because the drawer is attached to
     * it.
     */
    public void setupDrawer(int selectedMenuItem) {

        if (sessionService == null) {

            finish();
        } else {

            // The ids given here must match the branches of onDrawerItemClicked and the lookups of
            // ids 5 and 6 in the open listener.
            PrimaryDrawerItem financialOverviewItem = new PrimaryDrawerItem();
            financialOverviewItem.withIdentifier(1L);
            financialOverviewItem.withIcon(R.drawable.icon_finance);
            financialOverviewItem.withName(R.string.navigation_ebanking_finances);
            financialOverviewItem.withSelectedTextColor(getResources().getColor(R.color.material_drawer_header_selection_text));
            financialOverviewItem.withTextColor(getResources().getColor(R.color.content_default_textcolor));
            financialOverviewItem.withIconTintingEnabled(true);

            PrimaryDrawerItem sepaTransferItem = new PrimaryDrawerItem();
            sepaTransferItem.withIdentifier(100L);
            sepaTransferItem.withIcon(R.drawable.icon_transfer);
            sepaTransferItem.withName(R.string.navigation_ebanking_sepatransfer);
            sepaTransferItem.withSelectedTextColor(getResources().getColor(R.color.material_drawer_header_selection_text));
            sepaTransferItem.withTextColor(getResources().getColor(R.color.content_default_textcolor));
            sepaTransferItem.withIconTintingEnabled(true);

            PrimaryDrawerItem bookTransferItem = new PrimaryDrawerItem();
            bookTransferItem.withIdentifier(101L);
            bookTransferItem.withIcon(R.drawable.icon_selftransfer);
            bookTransferItem.withName(R.string.navigation_ebanking_booktransfer);
            bookTransferItem.withSelectedTextColor(getResources().getColor(R.color.material_drawer_header_selection_text));
            bookTransferItem.withTextColor(getResources().getColor(R.color.content_default_textcolor));
            bookTransferItem.withIconTintingEnabled(true);

            PrimaryDrawerItem stateItem = new PrimaryDrawerItem();
            stateItem.withIdentifier(4L);
            stateItem.withIcon(R.drawable.icon_transfer_state);
            stateItem.withName(R.string.navigation_ebanking_transferhistory);
            stateItem.withSelectedTextColor(getResources().getColor(R.color.material_drawer_header_selection_text));
            stateItem.withTextColor(getResources().getColor(R.color.content_default_textcolor));
            stateItem.withIconTintingEnabled(true);

            // Kept in a field, unlike the other items, so that the open listener can insert it
            // after the build.
            electronicCashItem = new PrimaryDrawerItem();
            electronicCashItem.withIdentifier(5L);
            electronicCashItem.withIcon(R.drawable.icon_card_control);
            electronicCashItem.withName(R.string.navigation_ebanking_electroniccash);
            electronicCashItem.withSelectedTextColor(getResources().getColor(R.color.material_drawer_header_selection_text));
            electronicCashItem.withTextColor(getResources().getColor(R.color.content_default_textcolor));
            electronicCashItem.withIconTintingEnabled(true);

            PrimaryDrawerItem eBoxItem = new PrimaryDrawerItem();
            eBoxItem.withIdentifier(6L);
            eBoxItem.withIcon(R.drawable.icon_ebox);
            eBoxItem.withName(R.string.navigation_ebanking_ebox);
            eBoxItem.withSelectedTextColor(getResources().getColor(R.color.material_drawer_header_selection_text));
            eBoxItem.withTextColor(getResources().getColor(R.color.content_default_textcolor));
            eBoxItem.withIconTintingEnabled(true);

            PrimaryDrawerItem pushNotificationItem = new PrimaryDrawerItem();
            pushNotificationItem.withIdentifier(7L);
            pushNotificationItem.withIcon(R.drawable.icon_notification);
            pushNotificationItem.withName(R.string.navigation_service_pushnotifications);
            pushNotificationItem.withSelectedTextColor(getResources().getColor(R.color.material_drawer_header_selection_text));
            pushNotificationItem.withTextColor(getResources().getColor(R.color.content_default_textcolor));
            pushNotificationItem.withIconTintingEnabled(true);

            PrimaryDrawerItem newsItem = new PrimaryDrawerItem();
            newsItem.withIdentifier(8L);
            newsItem.withIcon(R.drawable.icon_news);
            newsItem.withName(R.string.navigation_service_news);
            newsItem.withSelectedTextColor(getResources().getColor(R.color.material_drawer_header_selection_text));
            newsItem.withTextColor(getResources().getColor(R.color.content_default_textcolor));
            newsItem.withIconTintingEnabled(true);

            PrimaryDrawerItem currencyItem = new PrimaryDrawerItem();
            currencyItem.withIdentifier(9L);
            currencyItem.withIcon(R.drawable.icon_currency_converter);
            currencyItem.withName(R.string.navigation_service_caluclator);
            currencyItem.withSelectedTextColor(getResources().getColor(R.color.material_drawer_header_selection_text));
            currencyItem.withTextColor(getResources().getColor(R.color.content_default_textcolor));
            currencyItem.withIconTintingEnabled(true);

            PrimaryDrawerItem adviserItem = new PrimaryDrawerItem();
            adviserItem.withIdentifier(10L);
            adviserItem.withIcon(R.drawable.icon_adviser);
            adviserItem.withName(R.string.navigation_service_contact_feedback);
            adviserItem.withSelectedTextColor(getResources().getColor(R.color.material_drawer_header_selection_text));
            adviserItem.withTextColor(getResources().getColor(R.color.content_default_textcolor));
            adviserItem.withIconTintingEnabled(true);

            PrimaryDrawerItem settingsItem = new PrimaryDrawerItem();
            settingsItem.withIdentifier(11L);
            settingsItem.withIcon(R.drawable.icon_settings);
            settingsItem.withName(R.string.navigation_ebanking_settings);
            settingsItem.withSelectedTextColor(getResources().getColor(R.color.material_drawer_header_selection_text));
            settingsItem.withTextColor(getResources().getColor(R.color.content_default_textcolor));
            settingsItem.withIconTintingEnabled(true);

            PrimaryDrawerItem faqImprintItem = new PrimaryDrawerItem();
            faqImprintItem.withIdentifier(12L);
            faqImprintItem.withIcon(R.drawable.icon_help_feedback);
            faqImprintItem.withName(R.string.navigation_service_faq_imprint);
            faqImprintItem.withSelectedTextColor(getResources().getColor(R.color.material_drawer_header_selection_text));
            faqImprintItem.withTextColor(getResources().getColor(R.color.content_default_textcolor));
            faqImprintItem.withIconTintingEnabled(true);

            PrimaryDrawerItem loginItem = new PrimaryDrawerItem();
            loginItem.withIdentifier(13L);
            loginItem.withIcon(R.drawable.icon_login);
            loginItem.withName(R.string.navigation_ebanking_login);
            loginItem.withSelectedTextColor(getResources().getColor(R.color.material_drawer_header_selection_text));
            loginItem.withTextColor(getResources().getColor(R.color.content_default_textcolor));
            loginItem.withIconTintingEnabled(true);
            // Only the login item is not selectable.
            loginItem.withSelectable(false);

            PrimaryDrawerItem logoutItem = new PrimaryDrawerItem();
            logoutItem.withIdentifier(14L);
            logoutItem.withIcon(R.drawable.icon_logout);
            logoutItem.withName(R.string.navigation_ebanking_logout);
            logoutItem.withSelectedTextColor(getResources().getColor(R.color.material_drawer_header_selection_text));
            logoutItem.withTextColor(getResources().getColor(R.color.content_default_textcolor));
            logoutItem.withIconTintingEnabled(true);

            // Unlike the other items, no text colours or icon tinting are set here, so the
            // library's defaults apply.
            PrimaryDrawerItem privaTraItem = new PrimaryDrawerItem();
            privaTraItem.withIdentifier(15L);
            privaTraItem.withIcon(R.drawable.icon_privatra);
            privaTraItem.withName(R.string.navigation_ebanking_privatra);

            // Section headers get no identifier here and only group the rows below them.
            SeparatorSectionDrawerItem messagesHeaderItem = new SeparatorSectionDrawerItem();
            messagesHeaderItem.withName(R.string.navigation_messages);
            messagesHeaderItem.withSeparator(R.drawable.separator);
            messagesHeaderItem.withTextColor(getResources().getColor(R.color.material_drawer_section_header_text));

            SeparatorSectionDrawerItem contactHeaderItem = new SeparatorSectionDrawerItem();
            contactHeaderItem.withName(R.string.navigation_contact);
            contactHeaderItem.withSeparator(R.drawable.material_navigation_separator);
            contactHeaderItem.withTextColor(getResources().getColor(R.color.material_drawer_section_header_text));

            SeparatorSectionDrawerItem serviceHeaderItem = new SeparatorSectionDrawerItem();
            serviceHeaderItem.withName(R.string.navigation_service);
            serviceHeaderItem.withSeparator(R.drawable.material_navigation_separator);
            serviceHeaderItem.withTextColor(getResources().getColor(R.color.material_drawer_section_header_text));

            ArrayList<IDrawerItem> navigationItems = new ArrayList<>();

            SeparatorSectionDrawerItem ebankingHeaderItem = new SeparatorSectionDrawerItem();
            ebankingHeaderItem.withName(R.string.navigation_ebanking);
            ebankingHeaderItem.withSeparator(R.drawable.material_navigation_separator);
            ebankingHeaderItem.withTextColor(getResources().getColor(R.color.material_drawer_section_header_text));

            // An empty, divider-less section that each layout appends twice at the end, as blank
            // rows below the last item.
            final SectionDrawerItem footerDivider = new SectionDrawerItem();
            footerDivider.withName(new StringHolder(""));
            footerDivider.withDivider(false);
            footerDivider.withTextColor(R.color.background_light);

            // Two layouts exist: one shared by the "other" and Privatra builds, and one for the
            // app id tested further down. When neither matches, no drawer is built.
            if (JsonUtil.isSecondBankApp(this) || JsonUtil.isFirstBankApp(this)) {

                // Exactly one of the login or logout items is listed, chosen by the current
                // session state.
                if (!sessionService.isAuthenticated()) {
                    navigationItems.add(loginItem);
                } else if (sessionService.isAuthenticated()) {
                    navigationItems.add(logoutItem);
                }

                // In this build Privatra sits right below login or logout, before the e-banking
                // section.
                if (JsonUtil.isFirstBankApp(this)) {
                    navigationItems.add(privaTraItem);
                }

                navigationItems.add(ebankingHeaderItem);
                navigationItems.add(financialOverviewItem);
                navigationItems.add(sepaTransferItem);
                navigationItems.add(bookTransferItem);
                navigationItems.add(stateItem);

                // In the "other" build, Privatra appears only for country code "AT"; the Privatra
                // build adds it near the top instead.
                if (JsonUtil.isSecondBankApp(this) && "AT".equals(JsonUtil.getCountryCode(this))) {
                    // Added right after the transfer status item, before the service section.
                    navigationItems.add(privaTraItem);
                }

                navigationItems.add(serviceHeaderItem);
                // The card control item is there for users with e-cash cards (fetched into the session).
                electronicCashPosition = navigationItems.size();
                if (sessionService.state.ecashAccounts != null && !sessionService.state.ecashAccounts.isEmpty()) {
                    navigationItems.add(electronicCashItem);
                }

                // Logged-out users always see the eBox item; logged-in users see it only when eBox
                // is enabled, which is why the listener tolerates a missing id 6.
                if (!sessionService.isAuthenticated() || sessionService.isEBoxEnabled()) {
                    navigationItems.add(eBoxItem);
                }

                navigationItems.add(pushNotificationItem);
                navigationItems.add(newsItem);
                navigationItems.add(currencyItem);
                navigationItems.add(adviserItem);
                navigationItems.add(settingsItem);
                navigationItems.add(faqImprintItem);
                navigationItems.add(footerDivider);
                navigationItems.add(footerDivider);

                // Header uses the app's own layout and a fixed background, with the translucent
                // status bar off.
                AccountHeaderBuilder drawerHeaderBuilder = new AccountHeaderBuilder();
                drawerHeaderBuilder.withActivity(this);
                drawerHeaderBuilder.withAccountHeader(R.layout.navigation_drawer_header);
                drawerHeaderBuilder.withTranslucentStatusBar(false);
                // Sets the header height to 80 dp.
                drawerHeaderBuilder.withHeightDp(80);
                drawerHeaderBuilder.withHeaderBackground(new ImageHolder(R.color.material_drawer_header_background));

                AccountHeader drawerHeader = drawerHeaderBuilder.build();
                // The inset is applied after build(), since the header view exists only then.
                applyStatusBarInset(drawerHeader);

                DrawerBuilder drawerBuilder = new DrawerBuilder();
                // Despite its name, this is the open and close listener that refreshes the card
                // item and eBox badge.
                drawerBuilder.withOnDrawerListener(drawerItemClickListener);
                // The drawer is attached to the activity's content root, so setContentView must
                // have run first.
                drawerBuilder.withRootView((ViewGroup) findViewById(android.R.id.content));
                drawerBuilder.withActivity(this);
                drawerBuilder.withAccountHeader(drawerHeader, false);
                drawerBuilder.withToolbar((Toolbar) findViewById(R.id.app_toolbar));
                drawerBuilder.addDrawerItems(navigationItems.toArray(new IDrawerItem[0]));
                // The boolean from onDrawerItemClicked goes back to the library as the click
                // result.
                drawerBuilder.withOnDrawerItemClickListener((view, position, drawerItem) -> onDrawerItemClicked(drawerItem));
                drawerBuilder.withTranslucentStatusBar(false);
                drawerBuilder.withActionBarDrawerToggle(true);
                // From here on, the listener and the click handler can use the drawer.
                drawer = drawerBuilder.build();

                // set the caret icon to indicate drawer state
                if (drawer.getActionBarDrawerToggle() != null) {

                    drawer.getActionBarDrawerToggle().setDrawerIndicatorEnabled(true);
                }

                // hide the up arrow, the drawer toggle is shown instead
                if (getSupportActionBar() != null) {

                    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                }

            } else if (StringUtils.equals(JsonUtil.getApplicationId(this), "at.btv.mbanking")) {

                // This layout orders items differently: eBox gets its own messages header, the
                // adviser sits under a contact header, and the card item follows push
                // notifications.
                if (!sessionService.isAuthenticated()) {
                    navigationItems.add(loginItem);
                } else if (sessionService.isAuthenticated()) {
                    navigationItems.add(logoutItem);
                }

                navigationItems.add(ebankingHeaderItem);
                navigationItems.add(financialOverviewItem);
                navigationItems.add(sepaTransferItem);
                navigationItems.add(bookTransferItem);
                navigationItems.add(stateItem);

                // In this layout, Privatra is listed with no country check.
                navigationItems.add(privaTraItem);

                if (!sessionService.isAuthenticated() || sessionService.isEBoxEnabled()) {
                    navigationItems.add(messagesHeaderItem);
                    navigationItems.add(eBoxItem);
                }

                navigationItems.add(contactHeaderItem);
                navigationItems.add(adviserItem);

                navigationItems.add(serviceHeaderItem);
                navigationItems.add(pushNotificationItem);
                // The card control item is there for users with e-cash cards (fetched into the session).
                electronicCashPosition = navigationItems.size();
                if (sessionService.state.ecashAccounts != null && !sessionService.state.ecashAccounts.isEmpty()) {
                    navigationItems.add(electronicCashItem);
                }

                navigationItems.add(newsItem);
                navigationItems.add(currencyItem);
                navigationItems.add(settingsItem);
                navigationItems.add(faqImprintItem);
                navigationItems.add(footerDivider);
                navigationItems.add(footerDivider);

                AccountHeaderBuilder drawerHeaderBuilder = new AccountHeaderBuilder();
                drawerHeaderBuilder.withActivity(this);
                drawerHeaderBuilder.withAccountHeader(R.layout.navigation_drawer_header);
                drawerHeaderBuilder.withTranslucentStatusBar(false);
                drawerHeaderBuilder.withHeightDp(80);
                drawerHeaderBuilder.withHeaderBackground(new ImageHolder(R.color.material_drawer_header_background));

                AccountHeader drawerHeader = drawerHeaderBuilder.build();
                applyStatusBarInset(drawerHeader);

                DrawerBuilder drawerBuilder = new DrawerBuilder();
                drawerBuilder.withOnDrawerListener(drawerItemClickListener);
                drawerBuilder.withRootView((ViewGroup) findViewById(android.R.id.content));
                drawerBuilder.withActivity(this);
                drawerBuilder.withAccountHeader(drawerHeader, false);
                drawerBuilder.withToolbar((Toolbar) findViewById(R.id.app_toolbar));
                drawerBuilder.addDrawerItems(navigationItems.toArray(new IDrawerItem[0]));
                drawerBuilder.withOnDrawerItemClickListener((view, position, drawerItem) -> onDrawerItemClicked(drawerItem));
                drawerBuilder.withTranslucentStatusBar(false);
                drawerBuilder.withActionBarDrawerToggle(true);
                drawer = drawerBuilder.build();

                // set the caret icon to indicate drawer state
                if (drawer.getActionBarDrawerToggle() != null) {

                    drawer.getActionBarDrawerToggle().setDrawerIndicatorEnabled(true);
                }

                // hide the up arrow, the drawer toggle is shown instead
                if (getSupportActionBar() != null) {

                    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                }
            }
        }

        // A build matching neither branch, or the early finish when sessionService is null, leaves
        // drawer unset, and then no selection is made.
        selectedItemId = selectedMenuItem;
        // Passing false marks the item without firing the click listener, so marking this screen's
        // item does not start that screen again.
        if (drawer != null) {
            drawer.setSelection(selectedItemId, false);
        }
    }

    /**
     * clear() disposes a pending logout call, so its completion cannot start SplashActivity from a
     * destroyed screen.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        disposables.clear();
    }

    /**
     * Screens that set finishIfLoggedOut close on return once the session has ended, for example
     * after a logout in another screen; the isFinishing check avoids a second finish call.
     */
    @Override
    public void onResume() {

        super.onResume();

        if (finishIfLoggedOut) {

            if ((!sessionService.isAuthenticated()) && !isFinishing()) {

                finish();
            }
        }
    }
}
