package at.privatra.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import at.privatra.sdk.token.BCCard;
import at.privatra.sdk.token.BCCardState;
import at.privatra.sdk.token.BCTokenManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The card's QR scanner on an unlocked wallet: what a decoded code leads to (the camera's decoder
 * hands its results to the scanner's barcode callback; here the test does).
 */
@RunWith(RobolectricTestRunner.class)
// the screen needs no banking app around it
@Config(application = Application.class)
public class BCFragmentScannerTest {

    private static final String PAIRING = "https://pay.example/connect?ssid=VM-7";

    private final List<String> calls = new ArrayList<>();
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // an unlocked wallet is all the screen asks of the token SDK
        BCUtilTokenHandler.getInstance().tokenManager = (BCTokenManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{BCTokenManager.class}, (proxy, method, args) -> method.getName().equals("isUnlocked") ? true : null);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        activity = controller.setup().get();
    }

    @After
    public void tearDown() {
        BCUtilTokenHandler.instance = null;
    }

    @Test
    public void pairingLinkSearchesItsMachineOnceAndManualSearchesWithoutToken() {
        BCFragmentScanner scanner = open(null);
        scan(scanner, PAIRING);
        scan(scanner, PAIRING);
        scan(scanner, "https://pay.example/connect?ssid=MANUAL");
        assertEquals(Arrays.asList("onSearchVendingMachines VM-7", "onSearchVendingMachines null"), calls);
    }

    @Test
    public void pairingLinkOnACardWithoutBlueBuyIsRefused() {
        BCFragmentScanner scanner = open(new BCCard("card-1", "ref-1", BCCardState.ACTIVE, "AT", "Bank", null, null, false,
                "Card", null, null, 0L, null, null, null, null, null));
        scan(scanner, PAIRING);
        assertEquals(Arrays.asList("onBluyBuyNotAllowed"), calls);
    }

    private BCFragmentScanner open(BCCard card) {
        BCFragmentScanner.BCFragmentScannerCallback callback = (BCFragmentScanner.BCFragmentScannerCallback) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{BCFragmentScanner.BCFragmentScannerCallback.class},
                (proxy, method, args) -> calls.add(args == null ? method.getName() : method.getName() + " " + args[0]) ? null : null);
        BCFragmentScanner scanner = BCFragmentScanner.newInstance(callback, card == null ? null : new BCCardImpl(activity, card, null));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, scanner).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return scanner;
    }

    private void scan(BCFragmentScanner scanner, String text) {
        scanner.barcodeCallback.barcodeResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
