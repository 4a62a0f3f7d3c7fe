package at.privatra.sdk.bluetooth;

import android.content.Context;

import java.util.List;

/**
 * BCBluetoothManager is used for the communication between the app and nearby vending machines. Typical use:
 * - Call {@link BCBluetoothManager#startScanForVendingMachines()} to search for vending machines.
 * - Implement {@link BCBluetoothManager.BCBluetoothManagerCallback#didFindVendingMachine(BCVendingMachine)} from {@link BCBluetoothManager.BCBluetoothManagerCallback}
 *   and add the found vending machines to your list of known machines
 */
public interface BCBluetoothManager {

    /**
     * The backend environment the component talks to.
     */
    enum Environment {
        /**
         * The ordinal is not used in the code shown; only the names matter in the switches below.
         */
        PRODUCTION,
        SANDBOX,
        STAGING;

        /**
         * Returns 3 for SANDBOX and STAGING and 9 for PRODUCTION; the value is passed to
         * Logger.setLogLevel.
         */
        public int getLogLevel() {
            switch (this) {
                case SANDBOX:
                    // fall-through is intentional
                case STAGING:
                    return 3;
                default:
                    return 9;
            }
        }


        public String getRestRootUrl(Context ctx) {
            // Stays empty only if a constant has no case below. Every current constant is handled.
            String restRootUrl = "";

            switch (this) {
                case SANDBOX:
                    restRootUrl = ctx.getString(R.string.privatra_sdk_bluetooth_rest_root_url_sandbox);
                    break;
                case STAGING:
                    restRootUrl = ctx.getString(R.string.privatra_sdk_bluetooth_rest_root_url_staging);
                    break;
                case PRODUCTION:
                    restRootUrl = ctx.getString(R.string.privatra_sdk_bluetooth_rest_root_url_production);
                    break;
                default:
                    break;
            }
            return restRootUrl;
        }

    }

    /*
     * Before scanning Starts check if bluetooth is supported
     */
    boolean hardwareSupportsBluetooth();

    /**
     * Set the {@link BCBluetoothManagerCallback} instance to be used
     */
    void setCallback(BCBluetoothManagerCallback callback);

    /**
     * Starts an asynchronous scan for vending machines. Found devices are published during the run time through the {@link BCBluetoothManagerCallback#didFindVendingMachine(BCVendingMachine)}
     * method of the callback instance set through {@link BCBluetoothManager#setCallback(BCBluetoothManagerCallback)}.
     */
    void startScanForVendingMachines();

    /**
     * Stops the scan for vending machines.
     */
    void stopScanForVendingMachines();

    /*
     * This class provides Singleton Lazy Loaded instance of BCBluetoothManager
     */
    class Instance {

        /**
         * Lazily created and not synchronized, so getInstance assumes it is called from a single
         * thread.
         */
        public static BCBluetoothManagerImpl instance = null;

        /**
         * Equivalent to the three-argument init with a null endpoint, which clears any custom
         * endpoint set earlier.
         */
        public static BCBluetoothManager init(Context ctx, Environment env) {
            BCBluetoothManagerImpl component = getInstance();
            component.initialize(ctx, env, null);
            return component;
        }

        /**
         * On a repeated call the environment and context are kept from the first call; only the
         * endpoint is updated.
         */
        public static BCBluetoothManager init(Context ctx, Environment env, String endpoint) {

            BCBluetoothManagerImpl component = getInstance();
            component.initialize(ctx, env, endpoint);
            return component;
        }

        public static BCBluetoothManagerImpl getInstance() {
            if (instance == null) {
                instance = new BCBluetoothManagerImpl();
            }
            return instance;
        }

        /**
         * Throws unless init has run at least once. getInstance does not perform this check.
         */
        public static BCBluetoothManager get() {
            BCBluetoothManagerImpl component = getInstance();
            if (component.initialized == false) {
                // The message mentions build(Context, Environment), but the methods here are named
                // init.
                throw new RuntimeException("BCBluetoothManager is not initialized! Call build(Context, Environment) first.");
            }
            return component;
        }
    }

    /**
     * Implement this callback interface to receive notifications from the vending machines.
     */
    interface BCBluetoothManagerCallback {

        void didFindVendingMachine(BCVendingMachine vendingMachine);

        void onBluetoothPermissionMissing(String[] permissions);

        void didFinishScanForVendingMachines(List<BCVendingMachine> vendingMachines, Exception error);


    }

}
