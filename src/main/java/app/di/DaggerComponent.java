/*
 * Extends AppComponent3 with the activity-level contract: one inject overload per activity type,
 * plus three getters that depend on the current activity. ActivityComponent implements it and
 * keeps an AppComponent3 parent for the inherited getters.
 */
package app.di;

import at.melnemex.mbanking.activities.AccountActivity;
import at.melnemex.mbanking.activities.AddAuthorizationDeviceActivity;
import at.melnemex.mbanking.activities.AddPushAlertActivity;
import at.melnemex.mbanking.activities.AdviserActivity;
import at.melnemex.mbanking.activities.AgreementActivity;
import at.melnemex.mbanking.activities.CardLockActivity;
import at.melnemex.mbanking.activities.CurrencyConverterFavoritesActivity;
import at.melnemex.mbanking.activities.DeepLinkDispatcherActivity;
import at.melnemex.mbanking.activities.DepotActivity;
import at.melnemex.mbanking.activities.EBoxActivity;
import at.melnemex.mbanking.activities.EBoxMessageDetailActivity;
import at.melnemex.mbanking.activities.EBoxSearchActivity;
import at.melnemex.mbanking.activities.EBoxSearchResultActivity;
import at.melnemex.mbanking.activities.ElectronicCashOverviewActivity;
import at.melnemex.mbanking.activities.FaqImprintActivity;
import at.melnemex.mbanking.activities.FinderActivity;
import at.melnemex.mbanking.activities.FinderListActivity;
import at.melnemex.mbanking.activities.LicenseActivity;
import at.melnemex.mbanking.activities.LogoutActivity;
import at.melnemex.mbanking.activities.NewsActivity;
import at.melnemex.mbanking.activities.OrderRecipientListActivity;
import at.melnemex.mbanking.activities.PushNotificationActivity;
import at.melnemex.mbanking.activities.PushNotificationEditActivity;
import at.melnemex.mbanking.activities.QrScannerActivity;
import at.melnemex.mbanking.activities.SecurityDetailActivity;
import at.melnemex.mbanking.activities.SettlementAccountActivity;
import at.melnemex.mbanking.activities.SplashActivity;
import at.melnemex.mbanking.activities.StatementDetailActivity;
import at.melnemex.mbanking.activities.StatementSearchActivity;
import at.melnemex.mbanking.activities.StatementSearchDetailActivity;
import at.melnemex.mbanking.activities.MelneMexBaseActivity;
import at.melnemex.mbanking.activities.TransferStateActivity;
import at.melnemex.mbanking.activities.TransferStateDetailActivity;
import at.melnemex.mbanking.activities.privatra.PrivatraOnboardingActivity;
import at.melnemex.mbanking.activities.privatra.PrivatraPayActivity;
import at.melnemex.mbanking.activities.recognition.QRCodeInfoActivity;

import app.adapters.OrderRecipientAutocompleteAdapter;

import app.session.SessionStore;

import com.tbruyelle.rxpermissions2.RxPermissions;

public interface DaggerComponent extends AppComponent3 {
    /**
     * In ActivityComponent every overload except the LogoutActivity one sets sessionService to a
     * newly built repository, and some also set further fields from the parent.
     */
    void inject(CardLockActivity activity);

    /**
     * Built over the activity the component holds. In ActivityComponent it throws
     * NullPointerException when no ActivityHolder was supplied.
     */
    SessionStore getSessionStore();

    void inject(DepotActivity activity);

    /**
     * The runtime-permission requester of this activity (one per component).
     */
    RxPermissions getPermissions();

    void inject(ElectronicCashOverviewActivity activity);

    void inject(FinderActivity activity);

    void inject(PrivatraOnboardingActivity activity);

    void inject(AddAuthorizationDeviceActivity activity);

    void inject(QRCodeInfoActivity activity);

    void inject(CurrencyConverterFavoritesActivity activity);

    void inject(AgreementActivity activity);

    void inject(SecurityDetailActivity activity);

    void inject(PrivatraPayActivity activity);

    /**
     * Besides sessionService and accountRepository, injecting a SplashActivity configures a rating
     * dialog builder and writes its launch and day thresholds to shared preferences.
     */
    void inject(SplashActivity activity);

    void inject(StatementDetailActivity activity);

    void inject(PushNotificationActivity activity);

    void inject(QrScannerActivity activity);

    void inject(SettlementAccountActivity activity);

    void inject(OrderRecipientListActivity activity);

    void inject(EBoxMessageDetailActivity activity);

    /**
     * Receives only a ViewModelFactory mapping 38 view model classes to their factories, with no
     * sessionService.
     */
    void inject(LogoutActivity activity);

    void inject(FinderListActivity activity);

    void inject(EBoxSearchActivity activity);

    void inject(LicenseActivity activity);

    /**
     * Receives only sessionService.
     */
    void inject(MelneMexBaseActivity activity);

    void inject(StatementSearchActivity activity);

    void inject(NewsActivity activity);

    /**
     * Built over the current activity with an empty list; ActivityComponent returns a new one on
     * each call.
     */
    OrderRecipientAutocompleteAdapter getOrderRecipientAutocompleteAdapter();

    void inject(StatementSearchDetailActivity activity);

    void inject(TransferStateDetailActivity activity);

    void inject(FaqImprintActivity activity);

    void inject(PushNotificationEditActivity activity);

    void inject(AccountActivity activity);

    void inject(TransferStateActivity activity);

    void inject(DeepLinkDispatcherActivity activity);

    void inject(AdviserActivity activity);

    void inject(EBoxSearchResultActivity activity);

    void inject(EBoxActivity activity);

    void inject(AddPushAlertActivity activity);
}
