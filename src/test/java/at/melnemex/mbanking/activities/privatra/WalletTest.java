/*
 * Drives the card wallet screens end to end under Robolectric: each test reaches the wallet
 * through the PIN setup in newWallet or through a deep link, then steers the SDK's fragments by
 * clicking their views. Between steps it waits with until, which keeps running the main looper
 * and, while a vending machine is started, that machine's serve step. The card server is started
 * once for the class and is not restarted between tests, so each test looks up its own wallet by
 * the id the token manager holds. The SDK's static instances are cleared before and after every
 * test by freshProcess. The static machine and defaultFactory fields carry a BlueBuy sale's
 * machine and the replaced socket factory over to closeWallet, which undoes both.
 */
package at.melnemex.mbanking.activities.privatra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.Supplier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import app.core.PinFragment;
import app.databinding2.AccountSelectionBinding;
import app.databinding2.ActionButtonBinding;
import app.databinding2.CheckboxBinding;
import app.screens.ConfirmDialogFragment;
import app.screens.OnboardingFinishFragment;
import app.screens.PrivatraOnboardingFragment;
import app.testing.AppTest;
import app.token.ui.TokenViewModel;
import app.ui.BluetoothHolder;
import app.ui.PermissionRequester;
import app.valrerel.BleVendingConnector;
import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.DeepLinkDispatcherActivity;
import at.melnemex.mbanking.activities.LoginActivity;
import at.melnemex.mbanking.activities.SplashActivity;
import at.melnemex.mbanking.activities.transfers.shared.AccountSelectionActivity;
import at.privatra.sdk.bluetooth.BCBluetoothManager;
import at.privatra.sdk.token.BCTokenManager;
import at.privatra.sdk.ui.BCFragmentBlueBuy;
import at.privatra.sdk.ui.BCFragmentCard;
import at.privatra.sdk.ui.BCFragmentPayment;
import at.privatra.sdk.ui.BCFragmentPaymentCanceled;
import at.privatra.sdk.ui.BCFragmentPaymentDone;
import at.privatra.sdk.ui.BCFragmentScanner;
import at.privatra.sdk.ui.BCUtilTokenHandler;
import at.privatra.sdk.ui.PrivaTraNumberPad;
import at.privatra.sdk.ui.PrivaTraNumberPadImpl;
import at.privatra.sdk.ui.business.BCUIITokenRepository;
import at.privatra.sdk.ui.features.menu.BCUISettingsFragment;
import okhttp3.internal.platform.Platform;
import stub.cardsdk.CardSdkServer;
import stub.vending.VendingMachine;
import token.TokenSession;

/**
 * The card wallet from the app's own start (drawer item 15, deep links) against the stand-ins: the
 * banking backend, the card SDK server and the vending machine.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WalletTest extends AppTest {

    /**
     * Pairing link shown by a vending machine; it carries the same name, BF-Snack 1, that
     * blueBuySaleFromTheMachinesCodeToTheVend starts its machine with, and on a card without
     * BlueBuy scanning it ends in the direct-debit error screen instead.
     */
    static final String PAIRING = "https://pay.example/connect?ssid=BF-Snack 1";

    /**
     * Card server shared by the whole class: started in startStandIns, stopped in stopStandIns,
     * never restarted between tests.
     */
    static CardSdkServer cards;
    /**
     * The OkHttp platform found before this class replaced it; stopStandIns puts it back.
     */
    static Platform platform;
    /**
     * Non-null only while the BlueBuy sale test runs; idleWithMachine serves it and closeWallet
     * shuts it down and nulls it.
     */
    static VendingMachine machine;
    /**
     * The JVM-wide HTTPS socket factory in place before the machine's factory replaced it,
     * restored by closeWallet.
     */
    static SSLSocketFactory defaultFactory;

    @BeforeClass
    public static void startStandIns() throws Exception {
        // Saved first so the reset below can be undone once the class ends.
        platform = Platform.Companion.get();
        // A plain Platform replaces the detected one for the whole class, in line with
        // ConscryptMode OFF on the class.
        Platform.Companion.resetForTests(new Platform());
        cards = CardSdkServer.start();
        cards.trustItsCertificate();
        // Points the wallet at the card server through the system property TokenViewModel names;
        // set once, before any test builds a wallet.
        System.setProperty(TokenViewModel.SDK_ENDPOINT_PROPERTY, cards.endpoint());
    }

    @After
    public void closeWallet() throws Exception {
        // Either may be null when a test never reached a wallet with a live web socket; the socket
        // is dropped before freshProcess clears the SDK's instances.
        if (BCTokenManager.Instance.instance != null && BCTokenManager.Instance.instance.webSocketManager != null) {
            BCTokenManager.Instance.instance.webSocketManager.disconnect();
        }
        freshProcess();
        // Only the BlueBuy sale test sets machine; the HTTPS factory, the machine and its endpoint
        // property are all undone here so later tests run without it.
        if (machine != null) {
            HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
            machine.shutdown();
            machine = null;
            System.clearProperty(TokenViewModel.VENDING_ENDPOINT_PROPERTY);
        }
    }

    @AfterClass
    public static void stopStandIns() throws Exception {
        // Undoes startStandIns: the endpoint property, then the saved platform, then the server
        // itself.
        System.clearProperty(TokenViewModel.SDK_ENDPOINT_PROPERTY);
        Platform.Companion.resetForTests(platform);
        cards.shutdown();
    }

    @Before
    public void freshDevice() throws Exception {
        // Clears instances a test of an earlier class may have left set, so each test starts as a
        // fresh install.
        freshProcess();
        // Android lists the task whose top activity is the resumed one
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new TopActivity());
    }

    /** The SDK's singletons (and Glide, which an earlier class may leave initialising) as a new process has them. */
    static void freshProcess() throws Exception {
        freshGlide();
        freshCardSdk();
        // Each static instance field is cleared so no state of an earlier test carries into the
        // next.
        TokenSession.instance = null;
        BCUtilTokenHandler.instance = null;
        BCUIITokenRepository.Companion.repository = null;
        BCBluetoothManager.Instance.instance = null;
        BluetoothHolder.instance = null;
        PermissionRequester.instance = null;
    }

    @Test
    public void paymentsAtTheTillApprovedAndCanceled() throws Exception {
        PrivatraPayActivity wallet = newWalletWithCard();
        // Waits until the card fragment holds its offline barcode, the code a till reads;
        // openPayment below needs it.
        BCFragmentCard card = until(() -> find(wallet, BCFragmentCard.class, c -> c.offlineBarcode != null));

        // Amounts are in cents: 1250 is shown as €12.50 on the prompt and the done screen.
        CardSdkServer.Order order = cards.openPayment(card.offlineBarcode, 1250, "Corner Shop");
        // The prompt appears with no action in the app once the server opens the order for the
        // card's barcode.
        BCFragmentPayment prompt = until(() -> find(wallet, BCFragmentPayment.class, Fragment::isResumed));
        assertEquals("Corner Shop", prompt.titleView.getText().toString());
        assertEquals("€12.50", prompt.messageView.getText().toString());
        prompt.approveButton.performClick();
        BCFragmentPaymentDone done = until(() -> find(wallet, BCFragmentPaymentDone.class, Fragment::isResumed));
        assertEquals("APPROVED", order.state);
        assertEquals("Corner Shop", done.mTitleTextView.getText().toString());
        assertEquals("€12.50", done.mMessageTextView.getText().toString());

        // the SDK's alarm brings the payment notification with the merchant and the amount
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(wallet.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        // Robolectric's alarm manager only records alarms, so the alarm's PendingIntent is sent
        // directly; the payment notification is posted after the looper runs.
        alarm.operation.send();
        idleWithMachine();
        Notification notification = shadowOf(wallet.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("You paid €12.50 at Corner Shop.", notification.extras.getString(Notification.EXTRA_TEXT));

        // QR pay: the kiosk shows its order as QR code, the card's scanner reads it, the payment is declined
        CardSdkServer.Order declined = cards.openOrder(990, "Kiosk");
        scan(wallet, declined.code);
        // Filtering on 990 skips the prompt left from the first payment; the cancel button is
        // looked up in the prompt's own view.
        until(() -> find(wallet, BCFragmentPayment.class, f -> f.isResumed() && f.paymentValue.value == 990)).getView()
                .findViewById(at.privatra.sdk.ui.R.id.cancel_button).performClick();
        BCFragmentPaymentCanceled canceled = until(() -> find(wallet, BCFragmentPaymentCanceled.class, Fragment::isResumed));
        // The order's state is polled rather than asserted, as it may change only after the
        // canceled screen shows.
        until(() -> declined.state.equals("CANCELLED") ? true : null);
        assertEquals("€9.90", ((TextView) canceled.getView().findViewById(at.privatra.sdk.ui.R.id.fragment_payment_cancel_amount)).getText().toString());
    }

    @Test
    public void tipChosenAtTheTillIsNotChargedWithTheNextPayment() throws Exception {
        PrivatraPayActivity wallet = newWalletWithCard();
        BCFragmentCard card = until(() -> find(wallet, BCFragmentCard.class, c -> c.offlineBarcode != null));

        // 2000 cents offering tips of 10, 15 and 20; choosing button10 must give a tip of 200,
        // that is 10 percent of 2000.
        CardSdkServer.Order tipped = cards.openPayment(card.offlineBarcode, 2000, "Cafe", 10, 15, 20);
        BCFragmentPayment prompt = until(() -> find(wallet, BCFragmentPayment.class, Fragment::isResumed));
        // The tip is chosen on the card fragment's segment group, not on the prompt, before
        // approving.
        card.tippingSegments.check(at.privatra.sdk.ui.R.id.button10);
        prompt.approveButton.performClick();
        until(() -> tipped.state.equals("APPROVED") ? true : null);
        assertEquals(200, tipped.tipAmount);

        // the next payment offers no tip
        CardSdkServer.Order plain = cards.openPayment(card.offlineBarcode, 1250, "Cafe");
        // Waiting for 1250 skips the first prompt; the tip must not carry over, so this order's
        // tip is 0.
        until(() -> find(wallet, BCFragmentPayment.class, f -> f.isResumed() && f.paymentValue.value == 1250)).approveButton.performClick();
        until(() -> plain.state.equals("APPROVED") ? true : null);
        assertEquals(0, plain.tipAmount);
    }

    @Test
    public void blueBuySaleFromTheMachinesCodeToTheVend() throws Exception {
        machine = VendingMachine.start("BF-Snack 1", cards);
        // Saved so closeWallet can restore the JVM-wide default after the machine's factory
        // replaces it.
        defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        // HttpsURLConnection calls then reach the machine's HTTPS endpoint through the socket
        // factory it supplies.
        HttpsURLConnection.setDefaultSSLSocketFactory(machine.sslSocketFactory());
        System.setProperty(TokenViewModel.VENDING_ENDPOINT_PROPERTY, machine.endpoint());
        Application app = RuntimeEnvironment.getApplication();
        // The device gets Bluetooth LE, the connector's permissions plus camera and location, an
        // enabled adapter, and location mode 3, high accuracy in Settings.Secure.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(BleVendingConnector.REQUIRED_PERMISSIONS);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Settings.Secure.putInt(app.getContentResolver(), "location_mode", 3);

        PrivatraPayActivity wallet = newWalletWithCard();
        scan(wallet, PAIRING);
        until(() -> find(wallet, BCFragmentBlueBuy.class, Fragment::isResumed));
        // The machine starts advertising only once the BlueBuy screen has resumed and the looper
        // has run.
        idleWithMachine();
        machine.advertise();
        // Waits until the adapter holds the machine found over Bluetooth; onSelectedProduct then
        // buys its first listed product as a tap on that row would.
        BCFragmentBlueBuy blueBuy = until(() -> find(wallet, BCFragmentBlueBuy.class, f -> f.adapter.getVendingMachine() != null));
        blueBuy.onSelectedProduct(blueBuy.adapter.getVendingMachine().getProducts().get(0));

        // The sale goes through the same payment prompt as a till payment.
        until(() -> find(wallet, BCFragmentPayment.class, Fragment::isResumed)).approveButton.performClick();
        BCFragmentPaymentDone done = until(() -> find(wallet, BCFragmentPaymentDone.class, Fragment::isResumed));
        assertEquals("€1.50", done.mMessageTextView.getText().toString());
        // Polls until the machine side reports the session closed before reading the session's
        // flags.
        until(() -> machine.sessionClosedAtMachine ? true : null);
        // Takes the first session the machine recorded; it must be paid and ended, and its
        // purchase token's order approved on the card server.
        VendingMachine.Session sale = machine.sessions.values().iterator().next();
        assertTrue(sale.paid && sale.ended);
        assertEquals("APPROVED", cards.order(sale.purchaseToken).state);
        assertEquals(Collections.singletonList(1), machine.dispensed);
        assertEquals(2, machine.products.get(1).stock);
    }

    @Test
    public void blueBuyWithTheLocationRefusedForGoodOffersTheSettingsAndCancelClosesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // Location permissions are left out here, so opening BlueBuy has to request one.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Settings.Secure.putInt(app.getContentResolver(), "location_mode", 3);

        PrivatraPayActivity wallet = newWalletWithCard();
        scan(wallet, PAIRING);
        // Polls until the activity has asked for a permission; only coarse location is expected.
        ShadowActivity.PermissionsRequest request = until(() -> shadowOf(wallet).getLastRequestedPermission());
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, request.requestedPermissions);
        // Delivers a denial straight to the activity, as the system would after the user refused.
        wallet.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // A dialog whose positive button opens the settings follows, while the BlueBuy screen
        // stays added.
        AlertDialog settings = until(() -> ShadowDialog.getLatestDialog().isShowing() ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
        assertEquals(wallet.getString(at.privatra.sdk.ui.R.string.privatra_sdk_ui_permission_dialog_open_settings),
                settings.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertTrue(find(wallet, BCFragmentBlueBuy.class, Fragment::isAdded) != null);
        // The negative button dismisses the dialog and the BlueBuy screen is then removed.
        settings.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        until(() -> find(wallet, BCFragmentBlueBuy.class, Fragment::isAdded) == null ? true : null);
    }

    @Test
    public void scannerRefusesAnUnknownCodeAndAPairingLinkOnACardWithoutBlueBuy() throws Exception {
        // the camera allowed at the first scan (a request left unanswered ends the next one empty: not granted)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // false issues the card without BlueBuy, which the pairing scan below depends on.
        PrivatraPayActivity wallet = newWallet(false);
        // A plain digit string that is neither an order nor a pairing link brings the invalid-code
        // dialog.
        scan(wallet, "123456789012345678");
        AlertDialog invalid = until(() -> ShadowDialog.getLatestDialog().isShowing() ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
        assertEquals(wallet.getString(at.privatra.sdk.ui.R.string.privatra_sdk_ui_promo_invalid_text),
                ((TextView) invalid.findViewById(android.R.id.message)).getText().toString());
        // Dismissing it returns to the card so the next scan can start.
        invalid.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        scan(wallet, PAIRING);
        // Without BlueBuy the pairing link ends on a done screen titled with the direct-debit
        // error, and no BlueBuy screen is added.
        BCFragmentPaymentDone refused = until(() -> find(wallet, BCFragmentPaymentDone.class, Fragment::isResumed));
        assertEquals(wallet.getString(at.privatra.sdk.ui.R.string.privatra_sdk_ui_bluebuy_error_direct_debit), refused.mTitleTextView.getText().toString());
        assertTrue(find(wallet, BCFragmentBlueBuy.class, Fragment::isAdded) == null);
    }

    @Test
    public void cardOrderedThroughTheBankEndsWithTheReturnLink() throws Exception {
        // The bank login comes first; started(login) takes the screen the login starts off the
        // started-activities queue so it is not mistaken for the wallet's next start.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submitLogin(login, "anna", "anna1234");
        started(login);

        // null issues no card at all, so the card fragment shows its add button.
        PrivatraPayActivity wallet = newWallet(null);
        until(() -> find(wallet, BCFragmentCard.class, c -> c.cardImpl == null && c.isResumed())).defaultCardAddButton.performClick();
        Intent order = started(wallet);
        assertEquals(PrivatraOnboardingActivity.class.getName(), order.getComponent().getClassName());
        PrivatraOnboardingActivity onboarding = Robolectric.buildActivity(PrivatraOnboardingActivity.class, order).setup().get();
        AccountSelectionBinding screen = ((PrivatraOnboardingFragment) onboarding.getSupportFragmentManager().findFragmentById(R.id.content)).binding;
        // Waits until the two documents are listed; each row carries a checkbox binding.
        until(() -> screen.documentsContainer.getChildCount() == 2 ? true : null);
        screen.accountSelectionView.performClick();
        // Only the start of account selection is checked; that screen is not run.
        assertEquals(AccountSelectionActivity.class.getName(), started(onboarding).getComponent().getClassName());
        // The confirm button must stay disabled before each of the two ticks and enable only after
        // both.
        for (int i = 0; i < 2; i++) {
            assertFalse(screen.confirmButton.isEnabled());
            ((CheckboxBinding) DataBindingUtil.getBinding(screen.documentsContainer.getChildAt(i))).checkBox.performClick();
        }
        until(() -> screen.confirmButton.isEnabled() ? true : null);
        screen.confirmButton.performClick();

        Intent finished = started(onboarding);
        assertTrue(finished.getBooleanExtra("success", false));
        // The first card request the server recorded for this wallet gives the token; the bank
        // side must hold exactly one order, for that token, with 12345678.
        String token = cards.walletById(BCTokenManager.Instance.get().getPrivaTraID()).cardRequests.get(0);
        assertEquals(Collections.singletonMap(token, "12345678"), server.bank().cardOrders);
        PrivatraOnboardingFinishActivity finish = Robolectric.buildActivity(PrivatraOnboardingFinishActivity.class, finished).setup().get();
        idleWithMachine();
        ActionButtonBinding end = (ActionButtonBinding) ((OnboardingFinishFragment) finish.getSupportFragmentManager().findFragmentById(R.id.content)).binding;
        assertEquals(finish.getString(R.string.privatra_onboarding_finished_headline_success), end.titleView.getText().toString());
        end.actionButton.performClick();
        Intent back = started(finish);
        // The return link must resolve to the app's own DeepLinkDispatcherActivity.
        assertEquals("examplebank-app://privatra/onboarding/end", back.getDataString());
        assertEquals(DeepLinkDispatcherActivity.class.getName(), finish.getPackageManager().resolveActivity(back, 0).activityInfo.name);
    }

    @Test
    public void shopsPaymentLinkOpensTheWalletWhereThePaymentIsApproved() throws Exception {
        // Sets up the PIN and the card once, then closes the wallet, so the link below has to open
        // it through the dispatcher and the PIN screen.
        newWalletWithCard().finish();
        ComponentName shop = new ComponentName("com.example.shop", "com.example.shop.PaidActivity");
        IntentFilter paid = new IntentFilter(Intent.ACTION_VIEW);
        paid.addDataScheme("shop-app");
        // Registers another app's activity for shop-app links so the wallet's return intent
        // resolves.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(shop);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(shop, paid);
        CardSdkServer.Order order = cards.openOrder(1990, "Web Shop");

        // price is 1990 cents, matching the order; mcomToken carries the order's code, x-success
        // where to return.
        Uri link = Uri.parse("examplebank-app://request-barcode?merchant=Web%20Shop&price=1990&currency=EUR&mcomToken=" + order.code
                + "&x-success=shop-app://paid");
        // create() is enough for the dispatcher to start the PIN screen, taken by started below.
        DeepLinkDispatcherActivity dispatcher = Robolectric.buildActivity(DeepLinkDispatcherActivity.class, new Intent(Intent.ACTION_VIEW, link)).create().get();
        PrivatraPinActivity pin = Robolectric.buildActivity(PrivatraPinActivity.class, started(dispatcher)).setup().get();
        idleWithMachine();
        // The PIN newWallet set up.
        type(((PinFragment) pin.getSupportFragmentManager().findFragmentById(R.id.content)).binding.numberPad, "1234");
        Intent walletIntent = started(pin);
        // The PIN screen hands the original link to the wallet unchanged.
        assertEquals(link, walletIntent.getData());
        PrivatraPayActivity wallet = Robolectric.buildActivity(PrivatraPayActivity.class, walletIntent).setup().get();
        until(() -> find(wallet, BCFragmentCard.class, c -> c.offlineBarcode != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the card takes up the request after 600 ms

        BCFragmentPayment prompt = until(() -> find(wallet, BCFragmentPayment.class, Fragment::isResumed));
        assertEquals("€19.90", prompt.messageView.getText().toString());
        prompt.approveButton.performClick();
        Uri back = started(wallet).getData();
        assertEquals("APPROVED", order.state);
        // The wallet returns to x-success with the order's code as token and its order id as
        // barcode.
        assertEquals("shop-app://paid?token=" + order.code + "&barcode=" + order.orderId, back.toString());
    }

    @Test
    public void walletMenuChangesThePin() throws Exception {
        PrivatraPayActivity wallet = newWalletWithCard();
        CardSdkServer.Wallet account = cards.walletById(BCTokenManager.Instance.get().getPrivaTraID());
        // Kept to prove the change reaches the card server.
        String oldSecret = account.secret;
        BCFragmentCard card = until(() -> find(wallet, BCFragmentCard.class, c -> c.offlineBarcode != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the card takes a tap a second after the last
        card.menuButton.performClick();
        BCUISettingsFragment menu = until(() -> { // the menu shows half a second after its answer
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return find(wallet, BCUISettingsFragment.class, Fragment::isResumed);
        });
        RecyclerView items = menu.getView().findViewById(at.privatra.sdk.ui.R.id.walletItems);
        // Polled, as the list may not yet have laid out the row.
        until(() -> rowWithText(items, "Change PIN")).performClick();

        Intent change = started(wallet);
        // The menu starts the PIN screen in change mode.
        assertTrue(change.getBooleanExtra(PrivatraPinActivity.EXTRA_CHANGE_PIN, false));
        PrivatraPinActivity pin = Robolectric.buildActivity(PrivatraPinActivity.class, change).setup().get();
        idleWithMachine();
        PrivaTraNumberPad pad = ((PinFragment) pin.getSupportFragmentManager().findFragmentById(R.id.content)).binding.numberPad;
        // First the current PIN; once the pad is in SETUP state, the new PIN twice.
        type(pad, "1234");
        until(() -> pad.state == PrivaTraNumberPadImpl.BCNumberPadState.SETUP ? true : null);
        type(pad, "5678");
        type(pad, "5678");
        assertEquals(PrivatraPayActivity.class.getName(), started(pin).getComponent().getClassName());
        // The server's secret for the wallet must differ after the change.
        assertNotEquals(oldSecret, account.secret);
    }

    /** A new device: the PIN is set up, the bank issues a card (with BlueBuy), the wallet opens. */
    static PrivatraPayActivity newWalletWithCard() throws Exception {
        return newWallet(true);
    }

    /** The home screen's drawer item 15 on a new device: the PIN is set up, the bank issues a card unless blueBuy is null. */
    static PrivatraPayActivity newWallet(Boolean blueBuy) throws Exception {
        // The PIN screen that drawer item 15 starts from the splash screen.
        PrivatraPinActivity pin = fromDrawer(SplashActivity.class, 15L, PrivatraPinActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the home screen's welcome pages
        idleWithMachine();
        PrivaTraNumberPad pad = ((PinFragment) pin.getSupportFragmentManager().findFragmentById(R.id.content)).binding.numberPad;
        // A new PIN is typed twice to set it.
        type(pad, "1234");
        type(pad, "1234");
        // The fingerprint offer is declined, then the success dialog confirmed; each waits for its
        // dialog by tag.
        answer(pin, "FINGER", DialogInterface.BUTTON_NEGATIVE);
        answer(pin, "SUCCESS", DialogInterface.BUTTON_POSITIVE);
        Intent next = started(pin);
        assertEquals(PrivatraPayActivity.class.getName(), next.getComponent().getClassName());
        if (blueBuy != null) {
            // The card is added under the wallet id the PIN setup created, before the wallet
            // activity is built from next.
            cards.addCard(BCTokenManager.Instance.get().getPrivaTraID(), "Debit card").blueBuy = blueBuy;
        }
        return Robolectric.buildActivity(PrivatraPayActivity.class, next).setup().get();
    }

    /** Taps the card's scanner button and hands the scanner the code as the camera's decoder does. */
    static void scan(PrivatraPayActivity wallet, String code) throws Exception {
        // Waits for the barcode before tapping, as every scan starts from a ready card.
        BCFragmentCard card = until(() -> find(wallet, BCFragmentCard.class, c -> c.offlineBarcode != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the card takes a tap a second after the last
        card.scannerButton.performClick();
        // Gives the scanner screen time to open and resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Hands the text to the scanner's result handler directly, since no camera runs.
        BCFragmentScanner.handleScanResult(until(() -> find(wallet, BCFragmentScanner.class, Fragment::isResumed)), code);
    }

    /** The list's row showing the text, or null. */
    static View rowWithText(RecyclerView list, String text) {
        // Only rows attached as children are searched, so a row scrolled out of view is not found
        // and null is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            ArrayList<View> found = new ArrayList<>();
            // A TextView matches when its text contains the given text, ignoring case.
            row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return row;
            }
        }
        return null;
    }

    /** Presses a button of the PIN screen's dialog with the tag once it shows. */
    static void answer(FragmentActivity activity, String tag, int button) throws Exception {
        // Waits for the dialog fragment whose tag matches; its dialog is taken to be an
        // AlertDialog.
        ConfirmDialogFragment dialog = until(() -> find(activity, ConfirmDialogFragment.class, d -> tag.equals(d.getTag())));
        ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
        idleWithMachine();
    }

    static void type(PrivaTraNumberPad pad, String digits) throws Exception {
        for (char digit : digits.toCharArray()) {
            // Each digit picks its button through the constant PIN_CODE_BUTTON_<digit>; a
            // character without such a constant makes valueOf throw IllegalArgumentException.
            pad.findViewById(PrivaTraNumberPadImpl.BCNumberPadButtonType.valueOf("PIN_CODE_BUTTON_" + digit).getId()).performClick();
        }
        // Idles once, after the last digit, so the pad acts on the whole entry.
        idleWithMachine();
    }

    /** The next screen the activity starts, once it starts one. */
    static Intent started(Activity activity) throws Exception {
        // Each call removes the intent it returns from Robolectric's queue, so the same start is
        // never seen twice.
        return until(() -> shadowOf(activity).getNextStartedActivity());
    }

    /** Runs the main looper (and the machine's side) until the supplier gives something other than null. */
    static <T> T until(Supplier<T> supplier) throws Exception {
        // awaitValue repeats the supplier with idleWithMachine run between tries.
        return awaitValue(supplier, WalletTest::idleWithMachine);
    }

    /** Runs the main looper (and the machine's side); delayed tasks only when due within 100 ms. */
    static void idleWithMachine() throws InterruptedException {
        // Serves the machine's pending requests only while one is running, then idles the looper.
        if (machine != null) {
            machine.serve();
        }
        idleSoonDue();
    }

    /** Keeps the host's task list as Android has it: one task, its top the resumed activity. */
    static final class TopActivity implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            // The whole task list is replaced on each resume, so it always holds one task whose
            // top is the last resumed activity.
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.topActivity = new ComponentName(activity, activity.getClass());
            shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        }

        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    }

    @Test
    public void linkToAnotherSiteOnTheMenusPageOpensInTheBrowser() throws Exception {
        PrivatraPayActivity wallet = newWalletWithCard();
        android.webkit.WebView page = limitsPage(wallet);
        // A browser activity for https links is registered so the VIEW intent to another site
        // resolves.
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.BrowserActivity");
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addCategory(Intent.CATEGORY_BROWSABLE);
        links.addDataScheme("https");
        shadowOf(wallet.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(wallet.getPackageManager()).addIntentFilterForActivity(browser, links);
        android.webkit.WebViewClient client = shadowOf(page).getWebViewClient();

        // A link to the card server's own site stays in the web view (false); another site's link
        // is taken over (true) and starts the browser.
        assertFalse(client.shouldOverrideUrlLoading(page, "https://" + cards.endpoint() + "/portal/cards"));
        assertTrue(client.shouldOverrideUrlLoading(page, "https://news.example/today"));
        assertEquals("https://news.example/today", started(wallet).getDataString());
    }

    @Test
    public void errorDialogShownAsTheWalletPausesIsBuiltAgainAfterARotation() throws Exception {
        PrivatraPayActivity wallet = newWalletWithCard();
        android.webkit.WebView page = limitsPage(wallet);
        // Robolectric keeps the activity's controller in a private field of its shadow; reflection
        // reads it to pause and recreate this same activity.
        org.robolectric.android.controller.ActivityController<?> screen = org.robolectric.util.ReflectionHelpers.getField(shadowOf(wallet), "controller");
        screen.pause(); // the wallet covered (as by the location prompt) when the error comes
        // An http link to the card server is taken over (true) and ends in the error dialog while
        // the wallet is paused.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://" + cards.endpoint() + "/portal/plain"));
        idleWithMachine();
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        screen.recreate();
        idleWithMachine();
        android.app.Dialog rebuilt = ShadowDialog.getLatestDialog();
        // After the recreate the dialog must be a new instance, still titled with the HTTP error.
        assertNotEquals(shown, rebuilt);
        assertEquals(wallet.getString(at.privatra.sdk.ui.R.string.privatra_sdk_ui_error_http_title),
                ((TextView) rebuilt.findViewById(at.privatra.sdk.ui.R.id.title)).getText().toString());
    }

    /** Opens the wallet menu's "Limits" page and gives its web view once it loaded the page. */
    static android.webkit.WebView limitsPage(PrivatraPayActivity wallet) throws Exception {
        BCFragmentCard card = until(() -> find(wallet, BCFragmentCard.class, c -> c.offlineBarcode != null));
        // The card takes a tap a second after the last.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        card.menuButton.performClick();
        BCUISettingsFragment menu = until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return find(wallet, BCUISettingsFragment.class, Fragment::isResumed);
        });
        RecyclerView items = menu.getView().findViewById(at.privatra.sdk.ui.R.id.walletItems);
        until(() -> rowWithText(items, "Limits")).performClick();
        // Advances the clock 100 ms per try until the web view fragment has resumed, then returns
        // its web view.
        android.webkit.WebView page = until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Fragment shown = find(wallet, at.privatra.sdk.ui.features.webview.BCUIWebViewFragment.class, Fragment::isResumed);
            return shown == null ? null : (android.webkit.WebView) shown.getView().findViewById(at.privatra.sdk.ui.R.id.webviewPWA);
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the view loads the page 200 ms after it shows
        return page;
    }
}
