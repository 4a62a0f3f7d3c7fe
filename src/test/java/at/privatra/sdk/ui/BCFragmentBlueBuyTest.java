package at.privatra.sdk.ui;

import static app.testing.AppTest.awaitValue;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.testing.AppTest;
import app.ui.BluetoothHolder;
import app.ui.PermissionRequester;
import at.privatra.sdk.bluetooth.BCBluetoothManager;
import at.privatra.sdk.token.BCTokenManager;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stub.vending.VendingMachine;

/**
 * The BlueBuy screen of an unlocked wallet: its scan finds the location permission missing, the
 * screen asks for it, and the answer comes back through BCPermissionFragment to the screen.
 */
@RunWith(RobolectricTestRunner.class)
// the screen needs no banking app around it
@Config(application = Application.class)
public class BCFragmentBlueBuyTest {

    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION};

    private final List<String> calls = new CopyOnWriteArrayList<>();
    private Application app;
    private VendingMachine machine;
    private SSLSocketFactory previousFactory;
    private AppCompatActivity activity;
    private BCFragmentBlueBuy fragment;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Settings.Secure.putInt(app.getContentResolver(), "location_mode", 3);
        BCBluetoothManager.Instance.instance = null;
        BluetoothHolder.instance = null;
        PermissionRequester.instance = null;
        // an unlocked wallet is all the screen asks of the token SDK
        BCUtilTokenHandler.getInstance().tokenManager = (BCTokenManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{BCTokenManager.class}, (proxy, method, args) -> method.getName().equals("isUnlocked") ? true : null);

        machine = VendingMachine.start("BF-Snack 1", null);
        previousFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(machine.sslSocketFactory());
        BCBluetoothManager.Instance.init(app, BCBluetoothManager.Environment.STAGING, machine.endpoint());

        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        activity = controller.setup().get();
        BCFragmentBlueBuy.BCFragmentBlueBuyCallback callback = (BCFragmentBlueBuy.BCFragmentBlueBuyCallback) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{BCFragmentBlueBuy.BCFragmentBlueBuyCallback.class},
                (proxy, method, args) -> calls.add(method.getName()) ? null : null);
        fragment = BCFragmentBlueBuy.newInstance(null, null, callback);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        HttpsURLConnection.setDefaultSSLSocketFactory(previousFactory);
        machine.shutdown();
        BCUtilTokenHandler.instance = null;
    }

    @Test
    public void grantedLocationRestartsTheScanAndListsTheMachine() throws Exception {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(LOCATION, request.requestedPermissions);
        assertTrue(fragment.adapter.getVendingMachines().isEmpty());

        shadowOf(app).grantPermissions(LOCATION);
        activity.onRequestPermissionsResult(request.requestCode, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED});
        machine.advertise();
        await(() -> !fragment.adapter.getVendingMachines().isEmpty());
        assertEquals("BF-Snack 1", fragment.adapter.getVendingMachines().get(0).getName());
    }

    @Test
    public void locationRefusedForGoodOffersTheSettingsAndCancelHidesBlueBuy() {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, LOCATION, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.privatra_sdk_ui_permission_dialog_open_settings),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertTrue(calls.isEmpty());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[hideBlueBuyFragment]", calls.toString());
    }

    /** Runs the main looper and the machine's side until the condition holds. */
    private void await(BooleanSupplier condition) throws InterruptedException {
        awaitValue(() -> condition.getAsBoolean() ? Boolean.TRUE : null, () -> {
            machine.serve();
            AppTest.idle();
        });
    }
}
