/*
 * Behaves exactly like ConnectFailedNotifier. When run, it hands the vending machine and a
 * PaymentIoException with the localized connection-failed message to the manager's internal
 * callback, if one is set.
 */
package app.valrerel;

import at.privatra.sdk.bluetooth.BCBluetoothManagerImpl;
import at.privatra.sdk.bluetooth.BCVendingMachineImpl;
import at.privatra.sdk.bluetooth.R;

public class ConnectFailedNotifierAlt implements Runnable {
    public final BCBluetoothManagerImpl manager;
    public final BCVendingMachineImpl vendingMachine;

    public ConnectFailedNotifierAlt(BCBluetoothManagerImpl manager, BCVendingMachineImpl vendingMachine) {
        this.manager = manager;
        this.vendingMachine = vendingMachine;
    }

    @Override
    public void run() {
        // Reading the field into a local keeps the null check and the call on one reference, even
        // if the field changes between them.
        BCBluetoothManagerImpl.BCBluetoothManagerCallbackInternal internalCallback = manager.internalCallback;
        if (internalCallback != null) {
            internalCallback.didConnectToVendingMachine(vendingMachine,
                    new PaymentIoException(manager.context.getString(R.string.privatra_sdk_bluetooth_error_connection_failed)));
        }
    }
}
