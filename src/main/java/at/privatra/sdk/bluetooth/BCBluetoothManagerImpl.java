package at.privatra.sdk.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import androidx.annotation.Nullable;

import at.privatra.sdk.core.Logger;
import at.privatra.sdk.core.network.BCRestTemplate;

import app.lzma.JsonUtil;

import app.valrerel.ApiSession;
import app.valrerel.BleVendingConnector;
import app.valrerel.DhKeyHolder;
import app.valrerel.ManagerHandle;
import app.valrerel.PaymentIoException;
import vending.RestResponse;
import app.valrerel.ServerException;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared state for BLE scanning, connecting and REST calls; the vending machines reach it through
 * the Instance singleton.
 */
public class BCBluetoothManagerImpl implements BCBluetoothManager, ManagerHandle  {


    /*
     * Stores a reference to the callback set through setCallback to come back at it.
     */
    public BCBluetoothManagerCallback callback;

    /*
     * Stores a reference to an internal method to be notified by low level events.
     */
    public BCBluetoothManagerCallbackInternal internalCallback;


    public byte[] sessionKey;

    /*
     * Handler used to start deferred tasks.
     */
    public Handler mainHandler = new Handler();

    /*
     * Handler used to start a scheduled timeout task.
     */
    public Handler timeoutHandler = new Handler();

    /*
    * The application environment this component is running in.
    */
    public Environment environment;

    /*
    * The context the component was initialized within.
    */
    public Context context;

    /*
    * The custom path to use when initializing the {environment, STAGING} configuration.
    */
    public String customEndpoint;


    /*
     * The BLE Vending Connector is used for the low level interfacing with an external device to exchange data.
     */
    public BleVendingConnector scanner;

    /*
     * The REST client used to exchange messages with the backend.
     */
    public ApiSession restClient;

    public DhKeyHolder paymentHelper;

    /*
     * An array containing all devices found during scan.
     */
    public List<BCVendingMachine> vendingMachines = new ArrayList<>();

    /*
     * Whether a scan is currently running.
     */
    public boolean scanning;

    /*
     * Dictates whether the component has been configured or not.
     */
    public boolean initialized;

    /**
     * Cancels the pending timeout before resetting the BLE link, so an old watchdog cannot fire
     * during a new attempt.
     */
    public void resetConnection() {
        cancelTimeout();

        if (scanner != null)
            scanner.resetConnection();
    }


    /**
     * The context and environment are set only on the first call; later calls only replace
     * customEndpoint and, if the REST client exists, its root URL.
     */
    public void initialize(Context context, Environment environment, String customEndpoint) {
        if (!initialized) {

            initialized = true;


            this.context = context;
            this.environment = environment;
            Logger l = new Logger();
            l.setLogLevel(environment.getLogLevel());
           // Sets a static logger, so the log level of the first environment applies process-wide.
           JsonUtil.primaryLogger = l;


        }

        this.customEndpoint = customEndpoint;
        if (restClient != null) {
            BCRestTemplate restTemplate = restClient.restTemplate;
            String restRootUrl = this.environment.getRestRootUrl(this.context);
            // On staging a custom endpoint replaces the default staging endpoint in the root url
            restTemplate.setRootUrl(this.environment == Environment.STAGING && customEndpoint != null && customEndpoint.length() > 0
                    ? restRootUrl.replace(this.context.getString(R.string.privatra_sdk_bluetooth_base_endpoint_staging), customEndpoint)
                    : restRootUrl);
        }


    }

    /**
     * Returns true on success or throws; it never returns false. Any status other than "ok"
     * becomes a ServerException carrying the server message.
     */
    public final boolean checkRestResponse(RestResponse response) throws ServerException {
        if (response == null) {

            throw new ServerException("Received REST response was null.");

        } else if (response.status.compareTo("ok") != 0) {

            throw new ServerException(response.message);
        }
        return true;
    }

    public void onDeviceConnectionFailed(BluetoothDevice device) {

        // Events for devices that are not in the scanned list are ignored.
        final BCVendingMachineImpl machine = findVendingMachine(device);

        if (machine != null) {
            machine.state = BCVendingMachineState.NOT_CONNECTED_DUE_TO_ERROR;

            resetConnection();

            // The callback is posted to the main thread because this may be called from a BLE
            // thread, unlike failConnection, which calls back directly.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (internalCallback != null)
                        internalCallback.didConnectToVendingMachine(machine, new PaymentIoException(context.getString(R.string.privatra_sdk_bluetooth_error_connection_failed)));
                }
            });
        }
    }

    public final void failConnection(BCVendingMachineImpl machine) {
        machine.state = BCVendingMachineState.NOT_CONNECTED_DUE_TO_ERROR;

        resetConnection();

        if (internalCallback != null)
            internalCallback.didConnectToVendingMachine(machine, new PaymentIoException(context.getString(R.string.privatra_sdk_bluetooth_error_connection_failed)));
    }

    @Nullable
    public final BCVendingMachineImpl findVendingMachine(BluetoothDevice device) {
        for (BCVendingMachine machine : vendingMachines) {
            // Devices are matched by Bluetooth address, not by object identity.
            if (((BCVendingMachineImpl) machine).device.getAddress().compareTo(device.getAddress()) == 0)
                return (BCVendingMachineImpl) machine;
        }
        return null;
    }


    public void notifyConnectionFailed() {
        scanning = false;
        if (internalCallback != null)
            internalCallback.didConnectToVendingMachine(null, new PaymentIoException(context.getString(R.string.privatra_sdk_bluetooth_error_connection_failed)));
    }

    @Nullable
    public final BCVendingMachineImpl findConnectedMachine() {
        for (BCVendingMachine machine : vendingMachines) {
            // Returns the first machine in any state other than NOT_CONNECTED, including error and
            // trying-to-connect states.
            if (machine.getState() != BCVendingMachineState.NOT_CONNECTED)
                return (BCVendingMachineImpl) machine;
        }
        return null;
    }

    @Override
    public boolean hardwareSupportsBluetooth() {
        // Returns false before initialize, because context is null then.
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * Idempotent: components are created once and reused. restClient captures the environment and
     * endpoint in effect at first creation.
     */
    public final void createComponents() {

        if (scanner == null)
            scanner = new BleVendingConnector(context, this);

        if (restClient == null)
            restClient = new ApiSession(context, environment, customEndpoint);


    }

    public final void cancelTimeout() {
        if (timeoutHandler != null)
            timeoutHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setCallback(BCBluetoothManagerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void startScanForVendingMachines() {

        if (!hardwareSupportsBluetooth()) {
            // Without BLE, the scan is reported as a connection failure rather than through the
            // scan callbacks.
            notifyConnectionFailed();
            return;
        }

        createComponents();
        // The reset comes before clearing the list so that a pending timeout cannot act on a stale
        // machine.
        resetConnection();

        scanning = true;
        vendingMachines.clear();

        scanner.scanForDevices(true);
    }

    @Override
    public void stopScanForVendingMachines() {

        // A no-op unless a scan is running. createComponents guarantees scanner is non-null before
        // it is used.
        if (scanning) {

            scanning = false;

            createComponents();
            scanner.scanForDevices(false);
        }
    }

    /**
     * Used internally to notify the vending machine of connection and purchase events.
     */
    public interface BCBluetoothManagerCallbackInternal {

        void didConnectToVendingMachine(BCVendingMachineImpl machine, Exception error);

        void didDisconnectFromVendingMachine(BCVendingMachineImpl machine, Exception error);

        void didDropProduct(Exception error);

        void requestPayment(Exception error);
    }

}
