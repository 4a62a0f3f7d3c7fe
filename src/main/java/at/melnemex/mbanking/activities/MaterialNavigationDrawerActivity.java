package at.melnemex.mbanking.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.privatra.PrivatraPinActivity;
import at.melnemex.mbanking.activities.transfer.TransferActivity;
import at.melnemex.mbanking.app.MelneMexApp;
import at.melnemex.mbanking.models.EboxStatistic;

import i1.c0_2;

import java.util.ArrayList;

import t9.d_2;
import t9.m_2;

import u9.e_2;

import app.lzma.JsonUtil;

import io.reactivex.disposables.CompositeDisposable;

import w9.g_2;
import w9.j_2;

import org.slf4j.Logger;

/**
 * Base for screens that share the navigation drawer; subclasses call setupDrawer with the id of
 * their own item so it shows as selected.
 */
public abstract class MaterialNavigationDrawerActivity extends MelneMexBaseActivity {

    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(MaterialNavigationDrawerActivity.class);

    public d_2 drawer;
    public boolean finishIfLoggedOut = false;
    public int selectedItemId = -1;
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Runs when the drawer opens and refreshes the eBox item's unread badge from the session
     * state, so the count is current each time it is shown.
     */
    public d_2.c drawerItemClickListener = new d_2.c() {

        @Override
        public void a(View drawerView) {

            // 6 is the id of the eBox item
            Pair result = drawer.a.T.h(6L);
            // The lookup can return null when the eBox item was not added, for example without
            // eBox access, and then nothing is done.
            g_2 item = (g_2) (result != null ? result.first : null);

            if (item != null) {
                EboxStatistic eboxStatistic = sessionService.state.eboxStatistic;

                // A badge is shown only for a positive count; a null statistic or zero unread
                // messages falls through to removing any old badge.
                if ((eboxStatistic != null) && eboxStatistic.getUnreadMessages() > 0) {

                    // set unread count badge

                    String unreadCountString = String.valueOf(eboxStatistic.getUnreadMessages());
                    e_2 stringHolder = new e_2(unreadCountString);
                    u9.a_2 strategy = new u9.a_2();
                    strategy.c_4 = u9.b_2.d(getResources().getColor(R.color.badge_text));
                    u9.b_2 colorHolder = new u9.b_2();
                    colorHolder.b = R.color.badge_background;
                    strategy.b = colorHolder;
                    item.v = stringHolder;
                    item.w = strategy;
                    // Passing the changed item back to the drawer redraws it; setting the fields
                    // alone would not update the view.
                    drawer.e(item);

                } else {

                    // remove the badge again
                    Pair badgeResult = drawer.a.T.h(6L);
                    Logger badgeItem = badgeResult != null ? (Logger) badgeResult.first : null;
                    if (badgeItem instanceof x9.a_2) {
                        x9.a_2 badgeableItem = (x9.a_2) badgeItem;
                        // Clearing the badge text rather than leaving it stops an old count
                        // staying visible after the messages were read.
                        badgeableItem.l(null);
                        drawer.e((Logger) badgeableItem);
                    }
                }
            }
        }
    };

    /**
     * Builds an intent to clazz, or, when logged out, an intent to LoginActivity carrying the
     * target under "forwardIntent" so the login can go on to it. Null flags leave the intent flags
     * unchanged.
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
            intent.putExtra("forwardIntent", forwardIntent);
        }

        if (flags != null) {

            intent.setFlags(flags);
        }

        return intent;
    }

    public static Intent createIntentWithExtras(Context context, boolean isLoggedIn, Class<? extends Activity> clazz, Integer flags, Bundle extra) {

        Intent intent = createIntent(context, isLoggedIn, clazz, flags);

        // Extras must reach the final screen, so when the login detour is used they go into the
        // forwarded intent and not the login intent.
        if (intent.hasExtra("forwardIntent")) {

            // The forwarded intent is read back from the extras, so the extras are added to that
            // copy; the result depends on the Bundle returning the same object it was given.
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
     * Maps a drawer item id to its screen; the ids must match those given in setupDrawer. Returns
     * false for an unknown id, which leaves the drawer open.
     */
    public final boolean onDrawerItemClicked(Logger item) {

        item.h();

        // Clears the old selection first so that two items never show as selected.
        if (selectedItemId != -1) {

            drawer.c(selectedItemId, false);
        }

        // Read once here; most targets fall back to the login screen when it is false.
        boolean isLoggedIn = sessionService.isAuthenticated();

        if (item.h() == 1L) {             // finances

            Intent intent = createIntent(this, isLoggedIn, FinancialOverviewActivity.class, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        } else if (item.h() == 100L) {
            Bundle extra = new Bundle();
            extra.putString("TRANSFER_MODE", "SEPA");

            Intent intent = createIntentWithExtras(this, isLoggedIn, TransferActivity.class, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, extra);
            startActivity(intent);
        } else if (item.h() == 101L) {
            Bundle extra = new Bundle();
            extra.putString("TRANSFER_MODE", "SELF");

            Intent intent = createIntentWithExtras(this, isLoggedIn, TransferActivity.class, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, extra);
            startActivity(intent);
        } else if (item.h() == 4L) {         // finances

            Intent intent = createIntent(this, isLoggedIn, TransferStateActivity.class, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        } else if (item.h() == 5L) {

            Intent intent = createIntent(this, isLoggedIn, ElectronicCashOverviewActivity.class, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);

        } else if (item.h() == 6L) {             // messages

            Intent intent = createIntent(this, isLoggedIn, EBoxActivity.class, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);

        } else if (item.h() == 7L) {         // service
            Intent intent = createIntent(this, isLoggedIn, PushNotificationActivity.class, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        } else if (item.h() == 8L) {       // service

            Intent intent = createIntent(this, isLoggedIn, SplashActivity.class, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        } else if (item.h() == 9L) {         // service

            // Always passes true, so the currency converter opens without a login.
            Intent intent = createIntent(this, true, CurrencyConverterFavoritesActivity.class, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);

        } else if (item.h() == 10L) {

            Intent intent = createIntent(this, isLoggedIn, AdviserActivity.class, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        } else if (item.h() == 11L) {

            // With file logging on, settings open even when logged out.
            Intent intent = createIntent(this, MelneMexApp.instance.isFileLoggingEnabled() ? true : isLoggedIn, SettingsActivity.class, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        } else if (item.h() == 12L) {

            // FAQ and imprint never go through the login check.
            Intent intent3 = new Intent(this, FaqImprintActivity.class);
            intent3.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent3);
        } else if (item.h() == 13L) {

            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);

        } else if (item.h() == 14L) {

            // Logout asks for confirmation and only when a session exists; if already logged out,
            // nothing happens apart from closing the drawer.
            if (sessionService.isAuthenticated()) {

                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.alertDialogStyle);
                builder.setTitle(R.string.logout_dialog_title);
                builder.setMessage(R.string.logout_dialog_message);

                // The logout call is kept in disposables so onDestroy can dispose it if the screen
                // goes away before it completes.
                builder.setPositiveButton(R.string.logout_dialog_positive, (dialog, which) -> disposables.add(sessionService.openConnection()
                        .h(() -> {

                            dialog.cancel();

                            // launch activity (clear stack)
                            Intent intent2 = new Intent(MaterialNavigationDrawerActivity.this, SplashActivity.class);
                            // CLEAR_TOP removes the screens above the splash screen so back
                            // navigation cannot return to screens shown while logged in.
                            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent2);

                            finish();
                        })
                        .w()));

                builder.setNegativeButton(R.string.logout_dialog_negative, (dialog, which) -> dialog.cancel());
                builder.show();

            }
        } else if (item.h() == 15L) {

            Intent intent = new Intent(this, PrivatraPinActivity.class);
            startActivity(intent);
        } else {

            item.h();
            return false;
        }
        // Closes the drawer only after a handled item; the unknown branch returns before this
        // line.
        drawer.a();
        return true;
    }

    /**
     * Pads the drawer header by the status bar height so it is not drawn under the status bar;
     * when the height cannot be read, the padding is 0.
     */
    public final void applyStatusBarInset(@NonNull t9.a_2 accountHeader) {
        int statusBar = 0;
        try {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBar = getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            // no status bar inset available
        }
        accountHeader.a.N.setPadding(0, statusBar, 0, 0);
    }

    /**
     * Builds the drawer items and marks selectedMenuItem as selected. The item ids must match
     * onDrawerItemClicked. Without a session service the activity finishes instead.
     */
    public void setupDrawer(int selectedMenuItem) {

        if (sessionService == null) {

            finish();
        } else {

            g_2 financialOverviewItem = new g_2();
            financialOverviewItem.a = 1L;
            financialOverviewItem.y(R.drawable.icon_finance);
            financialOverviewItem.A(R.string.navigation_ebanking_finances);
            financialOverviewItem.B(getResources().getColor(R.color.material_drawer_header_selection_text));
            financialOverviewItem.z(getResources().getColor(R.color.content_default_textcolor));
            financialOverviewItem.m = true;

            g_2 sepaTransferItem = new g_2();
            sepaTransferItem.a = 100L;
            sepaTransferItem.y(R.drawable.icon_transfer);
            sepaTransferItem.A(R.string.navigation_ebanking_sepatransfer);
            sepaTransferItem.B(getResources().getColor(R.color.material_drawer_header_selection_text));
            sepaTransferItem.z(getResources().getColor(R.color.content_default_textcolor));
            sepaTransferItem.m = true;

            g_2 bookTransferItem = new g_2();
            bookTransferItem.a = 101L;
            bookTransferItem.y(R.drawable.icon_selftransfer);
            bookTransferItem.A(R.string.navigation_ebanking_booktransfer);
            bookTransferItem.B(getResources().getColor(R.color.material_drawer_header_selection_text));
            bookTransferItem.z(getResources().getColor(R.color.content_default_textcolor));
            bookTransferItem.m = true;

            g_2 stateItem = new g_2();
            stateItem.a = 4L;
            stateItem.y(R.drawable.icon_transfer_state);
            stateItem.A(R.string.navigation_ebanking_transferhistory);
            stateItem.B(getResources().getColor(R.color.material_drawer_header_selection_text));
            stateItem.z(getResources().getColor(R.color.content_default_textcolor));
            stateItem.m = true;

            g_2 electronicCashItem = new g_2();
            electronicCashItem.a = 5L;
            electronicCashItem.y(R.drawable.icon_card_control);
            electronicCashItem.A(R.string.navigation_ebanking_electroniccash);
            electronicCashItem.B(getResources().getColor(R.color.material_drawer_header_selection_text));
            electronicCashItem.z(getResources().getColor(R.color.content_default_textcolor));
            electronicCashItem.m = true;

            g_2 eBoxItem = new g_2();
            eBoxItem.a = 6L;
            eBoxItem.y(R.drawable.icon_ebox);
            eBoxItem.A(R.string.navigation_ebanking_ebox);
            eBoxItem.B(getResources().getColor(R.color.material_drawer_header_selection_text));
            eBoxItem.z(getResources().getColor(R.color.content_default_textcolor));
            eBoxItem.m = true;

            g_2 pushNotificationItem = new g_2();
            pushNotificationItem.a = 7L;
            pushNotificationItem.y(R.drawable.icon_notification);
            pushNotificationItem.A(R.string.navigation_service_pushnotifications);
            pushNotificationItem.B(getResources().getColor(R.color.material_drawer_header_selection_text));
            pushNotificationItem.z(getResources().getColor(R.color.content_default_textcolor));
            pushNotificationItem.m = true;

            g_2 newsItem = new g_2();
            newsItem.a = 8L;
            newsItem.y(R.drawable.icon_news);
            newsItem.A(R.string.navigation_service_news);
            newsItem.B(getResources().getColor(R.color.material_drawer_header_selection_text));
            newsItem.z(getResources().getColor(R.color.content_default_textcolor));
            newsItem.m = true;

            g_2 currencyItem = new g_2();
            currencyItem.a = 9L;
            currencyItem.y(R.drawable.icon_currency_converter);
            currencyItem.A(R.string.navigation_service_caluclator);
            currencyItem.B(getResources().getColor(R.color.material_drawer_header_selection_text));
            currencyItem.z(getResources().getColor(R.color.content_default_textcolor));
            currencyItem.m = true;

            g_2 adviserItem = new g_2();
            adviserItem.a = 10L;
            adviserItem.y(R.drawable.icon_adviser);
            adviserItem.A(R.string.navigation_service_contact_feedback);
            adviserItem.B(getResources().getColor(R.color.material_drawer_header_selection_text));
            adviserItem.z(getResources().getColor(R.color.content_default_textcolor));
            adviserItem.m = true;

            g_2 settingsItem = new g_2();
            settingsItem.a = 11L;
            settingsItem.y(R.drawable.icon_settings);
            settingsItem.A(R.string.navigation_ebanking_settings);
            settingsItem.B(getResources().getColor(R.color.material_drawer_header_selection_text));
            settingsItem.z(getResources().getColor(R.color.content_default_textcolor));
            settingsItem.m = true;

            g_2 faqImprintItem = new g_2();
            faqImprintItem.a = 12L;
            faqImprintItem.y(R.drawable.icon_help_feedback);
            faqImprintItem.A(R.string.navigation_service_faq_imprint);
            faqImprintItem.B(getResources().getColor(R.color.material_drawer_header_selection_text));
            faqImprintItem.z(getResources().getColor(R.color.content_default_textcolor));
            faqImprintItem.m = true;

            g_2 loginItem = new g_2();
            loginItem.a = 13L;
            loginItem.y(R.drawable.icon_login);
            loginItem.A(R.string.navigation_ebanking_login);
            loginItem.B(getResources().getColor(R.color.material_drawer_header_selection_text));
            loginItem.z(getResources().getColor(R.color.content_default_textcolor));
            loginItem.m = true;
            // Only the login item has e set to false.
            loginItem.e = false;

            g_2 logoutItem = new g_2();
            logoutItem.a = 14L;
            logoutItem.y(R.drawable.icon_logout);
            logoutItem.A(R.string.navigation_ebanking_logout);
            logoutItem.B(getResources().getColor(R.color.material_drawer_header_selection_text));
            logoutItem.z(getResources().getColor(R.color.content_default_textcolor));
            logoutItem.m = true;

            g_2 privaTraItem = new g_2();
            privaTraItem.a = 15L;
            privaTraItem.y(R.drawable.icon_privatra);
            privaTraItem.A(R.string.navigation_ebanking_privatra);

            c0_2 messagesHeaderItem = new c0_2();
            messagesHeaderItem.A(R.string.navigation_messages);
            messagesHeaderItem.D(R.drawable.separator);
            messagesHeaderItem.x(getResources().getColor(R.color.material_drawer_section_header_text));

            c0_2 contactHeaderItem = new c0_2();
            contactHeaderItem.A(R.string.navigation_contact);
            contactHeaderItem.D(R.drawable.material_navigation_separator);
            contactHeaderItem.x(getResources().getColor(R.color.material_drawer_section_header_text));

            c0_2 serviceHeaderItem = new c0_2();
            serviceHeaderItem.A(R.string.navigation_service);
            serviceHeaderItem.D(R.drawable.material_navigation_separator);
            serviceHeaderItem.x(getResources().getColor(R.color.material_drawer_section_header_text));

            ArrayList<Logger> navigationItems = new ArrayList<>();

            c0_2 ebankingHeaderItem = new c0_2();
            ebankingHeaderItem.A(R.string.navigation_ebanking);
            ebankingHeaderItem.D(R.drawable.material_navigation_separator);
            ebankingHeaderItem.x(getResources().getColor(R.color.material_drawer_section_header_text));

            final j_2 footerDivider = new j_2();
            // The footer divider has empty text; it is added twice below to leave blank space at
            // the end of the list.
            footerDivider.j = new e_2("");
            footerDivider.k = false;
            footerDivider.l = u9.b_2.d(R.color.background_light);

            // Two layouts exist: one shared by the "other" and Privatra builds, and one for the
            // app id tested further down. When neither matches, no drawer is built.
            if (JsonUtil.isSecondBankApp(this) || JsonUtil.isFirstBankApp(this)) {

                // Exactly one of login or logout is shown, depending on the session.
                if (!sessionService.isAuthenticated()) {
                    navigationItems.add(loginItem);
                } else if (sessionService.isAuthenticated()) {
                    navigationItems.add(logoutItem);
                }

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
                    navigationItems.add(privaTraItem);
                }

                navigationItems.add(serviceHeaderItem);
                if (sessionService.state.cardControlEnabled) {
                    navigationItems.add(electronicCashItem);
                }

                // eBox is also listed when logged out, where clicking it goes through the login
                // screen.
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

                t9.b_2 drawerHeaderBuilder = new t9.b_2();
                drawerHeaderBuilder.p = this;
                drawerHeaderBuilder.i(R.layout.navigation_drawer_header);
                drawerHeaderBuilder.v = false;
                // Sets the header height to 80 through u9.c.b.
                drawerHeaderBuilder.r = u9.c.b(80);
                drawerHeaderBuilder.y = new u9.d_2(R.color.material_drawer_header_background);

                t9.a_2 drawerHeader = drawerHeaderBuilder.b();
                applyStatusBarInset(drawerHeader);

                m_2 drawerBuilder = new m_2();
                drawerBuilder.e0 = drawerItemClickListener;
                drawerBuilder.f = findViewById(android.R.id.content);
                drawerBuilder.d = this;
                drawerBuilder.e = new LinearLayoutManager(this);
                drawerBuilder.w = drawerHeader;
                drawerBuilder.x = false;
                drawerBuilder.j = findViewById(R.id.app_toolbar);
                // The item order in this list is the order shown in the drawer.
                drawerBuilder.V.b(navigationItems);
                // Every click goes to onDrawerItemClicked; its return value says whether the click
                // was handled.
                drawerBuilder.f0 = (view, position, drawerItem) -> onDrawerItemClicked(drawerItem);
                drawerBuilder.h = false;
                drawerBuilder.z = true;
                drawer = drawerBuilder.a();

                // set the caret icon to indicate drawer state
                if (drawer.a.A != null) {

                    drawer.a.A.setDrawerIndicatorEnabled(true);
                }

                // hide the up arrow, the drawer toggle is shown instead
                if (getSupportActionBar() != null) {

                    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                }

            } else if (ne.c.a(JsonUtil.getApplicationId(this), "at.btv.mbanking")) {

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
                if (sessionService.state.cardControlEnabled) {
                    navigationItems.add(electronicCashItem);
                }

                navigationItems.add(newsItem);
                navigationItems.add(currencyItem);
                navigationItems.add(settingsItem);
                navigationItems.add(faqImprintItem);
                navigationItems.add(footerDivider);
                navigationItems.add(footerDivider);

                t9.b_2 drawerHeaderBuilder = new t9.b_2();
                drawerHeaderBuilder.p = this;
                drawerHeaderBuilder.i(R.layout.navigation_drawer_header);
                drawerHeaderBuilder.v = false;
                drawerHeaderBuilder.r = u9.c.b(80);
                drawerHeaderBuilder.y = new u9.d_2(R.color.material_drawer_header_background);

                t9.a_2 drawerHeader = drawerHeaderBuilder.b();
                applyStatusBarInset(drawerHeader);

                m_2 drawerBuilder = new m_2();
                drawerBuilder.e0 = drawerItemClickListener;
                drawerBuilder.f = findViewById(android.R.id.content);
                drawerBuilder.d = this;
                drawerBuilder.e = new LinearLayoutManager(this);
                drawerBuilder.w = drawerHeader;
                drawerBuilder.x = false;
                drawerBuilder.j = findViewById(R.id.app_toolbar);
                drawerBuilder.V.b(navigationItems);
                drawerBuilder.f0 = (view, position, drawerItem) -> onDrawerItemClicked(drawerItem);
                drawerBuilder.h = false;
                drawerBuilder.z = true;
                drawer = drawerBuilder.a();

                // set the caret icon to indicate drawer state
                if (drawer.a.A != null) {

                    drawer.a.A.setDrawerIndicatorEnabled(true);
                }

                // hide the up arrow, the drawer toggle is shown instead
                if (getSupportActionBar() != null) {

                    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                }
            }
        }

        // This dereferences drawer after the branches, so a build matching neither branch, or the
        // early finish when sessionService is null, needs drawer to be set already.
        selectedItemId = selectedMenuItem;
        drawer.c(selectedItemId, false);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Disposes pending work such as a running logout so its callback does not run on a
        // destroyed activity.
        disposables.clear();
    }

    @Override
    public void onResume() {

        super.onResume();

        // Screens with finishIfLoggedOut close themselves on return once the session has ended;
        // the isFinishing check avoids calling finish twice.
        if (finishIfLoggedOut) {

            if ((!sessionService.isAuthenticated()) && !isFinishing()) {

                finish();
            }
        }
    }
}
