/*
 * A Runnable that reports a failed connection attempt for one vending machine to the manager's
 * internal callback. It passes a PaymentIoException whose message is the localized
 * connection-failed string.
 */
package app.valrerel;

import at.privatra.sdk.bluetooth.BCBluetoothManagerImpl;
import at.privatra.sdk.bluetooth.BCVendingMachineImpl;
import at.privatra.sdk.bluetooth.R;

public class ConnectFailedNotifier implements Runnable {
    public final BCBluetoothManagerImpl manager;
    public final BCVendingMachineImpl vendingMachine;

    public ConnectFailedNotifier(BCBluetoothManagerImpl manager, BCVendingMachineImpl vendingMachine) {
        this.manager = manager;
        this.vendingMachine = vendingMachine;
    }

    @Override
    public void run() {
        // The callback is read into a local once, so the null check and the call use the same
        // reference even if the manager's field is changed in between.
        BCBluetoothManagerImpl.BCBluetoothManagerCallbackInternal internalCallback = manager.internalCallback;
        if (internalCallback != null) {
            internalCallback.didConnectToVendingMachine(vendingMachine,
                    new PaymentIoException(manager.context.getString(R.string.privatra_sdk_bluetooth_error_connection_failed)));
        }
    }
}
