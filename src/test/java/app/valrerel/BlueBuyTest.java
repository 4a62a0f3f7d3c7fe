/*
 * Runs a BlueBuy purchase through BCBluetoothManager and BCVendingMachine under Robolectric,
 * against a VendingMachine that advertises over BLE and serves its backend on loopback. setUp
 * enables Bluetooth LE, grants the connector's permissions, clears the manager singleton and saves
 * the default HTTPS socket factory; tearDown restores that factory before shutting the machine
 * down. scanAndWatch starts the machine, points HTTPS at its socket factory, scans until the SDK
 * reports a machine, and registers callbacks that record each event as text in events. The test
 * then waits on those strings, and await lets the machine serve and the main looper run between
 * checks.
 */
package app.valrerel;

import static app.testing.AppTest.awaitValue;
import static app.testing.AppTest.idleSoonDue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;

import at.privatra.sdk.bluetooth.BCBluetoothManager;
import at.privatra.sdk.bluetooth.BCVendingMachine;
import at.privatra.sdk.bluetooth.BCVendingMachineState;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.vending.VendingMachine;

/**
 * BlueBuy through the SDK as the app calls it, against the vending machine stand-in (BLE peripheral and
 * its backend's /api/* on loopback).
 */
@RunWith(RobolectricTestRunner.class)
public class BlueBuyTest {

    private VendingMachine machine;
    private SSLSocketFactory previousFactory;
    /**
     * A thread-safe list, because callbacks and the polling loop both touch it; each entry is the
     * event kind plus the exception, for example "drop null" for a drop without error.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(BleVendingConnector.REQUIRED_PERMISSIONS);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Clearing the singleton ensures the manager built in scanAndWatch is not one kept from an
        // earlier test.
        BCBluetoothManager.Instance.instance = null;
        // Saved because scanAndWatch replaces the process-wide default, which tearDown must put
        // back.
        previousFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
    }

    @After
    public void tearDown() throws Exception {
        HttpsURLConnection.setDefaultSSLSocketFactory(previousFactory);
        machine.shutdown();
    }

    @Test
    public void dualModeMachineAgreesKeysAndVendsForTheEncryptedBarcode() throws Exception {
        BCVendingMachine vendingMachine = scanAndWatch("BB-Coffee 2");
        // Selects product 2 on the machine; the assertions below expect exactly that product to be
        // dispensed.
        machine.pressButton(2);

        vendingMachine.connect("barcode-123");
        // Waits for the drop event only; by then the connect event must already have been
        // recorded.
        await(() -> events.contains("drop null"));
        assertTrue(events.contains("connect null"));
        assertEquals(Collections.singletonList("barcode-123"), machine.barcodes);
        assertEquals(Collections.singletonList(2), machine.dispensed);
        assertEquals(220, vendingMachine.getAmount());
        assertEquals(BCVendingMachineState.VENDING_COMPLETE, vendingMachine.getState());
    }

    /** Starts the machine stand-in, scans until the SDK reports it and registers the machine's callbacks. */
    private BCVendingMachine scanAndWatch(String name) throws Exception {
        machine = VendingMachine.start(name, null);
        // Every HttpsURLConnection opened after this uses the machine's socket factory, until
        // tearDown restores the saved one.
        HttpsURLConnection.setDefaultSSLSocketFactory(machine.sslSocketFactory());
        // Initialises the singleton that setUp cleared, passing the machine's endpoint.
        BCBluetoothManager manager = BCBluetoothManager.Instance.init(RuntimeEnvironment.getApplication(),
                BCBluetoothManager.Environment.STAGING, machine.endpoint());
        // Thread-safe for the same reason as events: the discovery callback and the polling loop
        // both use it.
        final List<BCVendingMachine> found = new CopyOnWriteArrayList<>();
        manager.setCallback(new BCBluetoothManager.BCBluetoothManagerCallback() {
            @Override
            public void didFindVendingMachine(BCVendingMachine vendingMachine) {
                found.add(vendingMachine);
            }

            @Override
            public void onBluetoothPermissionMissing(String[] permissions) {
                events.add("permission missing");
            }

            @Override
            public void didFinishScanForVendingMachines(List<BCVendingMachine> vendingMachines, Exception error) {
            }
        });
        // Scanning starts before the machine advertises, so the advertisement falls within the
        // scan; the wait below then ends at the first report.
        manager.startScanForVendingMachines();
        machine.advertise();
        await(() -> !found.isEmpty());
        // Takes the first reported machine; the only advertiser started here is the machine above.
        BCVendingMachine vendingMachine = found.get(0);

        vendingMachine.setConnectionCallback(new BCVendingMachine.BCVendingMachineConnectionCallback() {
            @Override
            public void didConnect(BCVendingMachine m, Exception exception) {
                events.add("connect " + exception);
            }

            @Override
            public void didDisconnect(BCVendingMachine m, Exception exception) {
                events.add("disconnect " + exception);
            }
        });
        vendingMachine.setProductCallback(new BCVendingMachine.BCVendingMachineProductCallback() {
            @Override
            public void requestPayment(BCVendingMachine m, Exception exception) {
                events.add("payment " + exception);
            }

            @Override
            public void didDropProduct(BCVendingMachine m, Exception exception) {
                events.add("drop " + exception);
            }
        });

        return vendingMachine;
    }

    /** Runs the main looper (and the machine's side) until the condition holds; delayed tasks only when due soon. */
    private void await(BooleanSupplier condition) throws InterruptedException {
        // awaitValue polls until its supplier returns non-null, so the condition is mapped to TRUE
        // or null. The second lambda runs between polls, letting the machine handle pending work
        // before main-looper tasks run.
        awaitValue(() -> condition.getAsBoolean() ? Boolean.TRUE : null, () -> {
            machine.serve();
            idleSoonDue();
        });
    }
}
