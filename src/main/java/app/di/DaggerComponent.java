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

/**
 * Extends the application-wide graph of AppComponent3 with one injection method per activity class
 * and two more getters. Each inject method takes an activity that already exists; a new activity
 * that needs members from the graph needs its own method here.
 */
public interface ActivityComponent extends AppComponent3 {
    void injectCardLockActivity(CardLockActivity activity);

    /**
     * Declared here, not in AppComponent3, so only this component exposes the SessionStore.
     */
    SessionStore getSessionStore();

    void injectDepotActivity(DepotActivity activity);

    void injectElectronicCashOverviewActivity(ElectronicCashOverviewActivity activity);

    void injectFinderActivity(FinderActivity activity);

    void injectPrivatraOnboardingActivity(PrivatraOnboardingActivity activity);

    void injectAddAuthorizationDeviceActivity(AddAuthorizationDeviceActivity activity);

    void injectQRCodeInfoActivity(QRCodeInfoActivity activity);

    void injectCurrencyConverterFavoritesActivity(CurrencyConverterFavoritesActivity activity);

    void injectAgreementActivity(AgreementActivity activity);

    void injectSecurityDetailActivity(SecurityDetailActivity activity);

    void injectPrivatraPayActivity(PrivatraPayActivity activity);

    void injectSplashActivity(SplashActivity activity);

    void injectStatementDetailActivity(StatementDetailActivity activity);

    void injectPushNotificationActivity(PushNotificationActivity activity);

    void injectQrScannerActivity(QrScannerActivity activity);

    void injectSettlementAccountActivity(SettlementAccountActivity activity);

    void injectOrderRecipientListActivity(OrderRecipientListActivity activity);

    void injectEBoxMessageDetailActivity(EBoxMessageDetailActivity activity);

    void injectLogoutActivity(LogoutActivity activity);

    void injectFinderListActivity(FinderListActivity activity);

    void injectEBoxSearchActivity(EBoxSearchActivity activity);

    void injectLicenseActivity(LicenseActivity activity);

    void injectMelneMexBaseActivity(MelneMexBaseActivity activity);

    void injectStatementSearchActivity(StatementSearchActivity activity);

    void injectNewsActivity(NewsActivity activity);

    /**
     * The name does not match the return type; callers go by the type, an
     * OrderRecipientAutocompleteAdapter.
     */
    OrderRecipientAutocompleteAdapter getAppSettings();

    void injectStatementSearchDetailActivity(StatementSearchDetailActivity activity);

    void injectTransferStateDetailActivity(TransferStateDetailActivity activity);

    void injectFaqImprintActivity(FaqImprintActivity activity);

    void injectPushNotificationEditActivity(PushNotificationEditActivity activity);

    void injectAccountActivity(AccountActivity activity);

    void injectTransferStateActivity(TransferStateActivity activity);

    void injectDeepLinkDispatcherActivity(DeepLinkDispatcherActivity activity);

    void injectAdviserActivity(AdviserActivity activity);

    void injectEBoxSearchResultActivity(EBoxSearchResultActivity activity);

    void injectEBoxActivity(EBoxActivity activity);

    void injectAddPushAlertActivity(AddPushAlertActivity activity);
}
