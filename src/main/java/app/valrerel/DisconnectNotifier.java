/*
 * A Runnable that tells the manager's internal callback that a vending machine has disconnected.
 * It passes null in the error argument, unlike the connection-failed notifiers, which pass a
 * PaymentIoException.
 */
package app.valrerel;

import at.privatra.sdk.bluetooth.BCBluetoothManagerImpl;
import at.privatra.sdk.bluetooth.BCVendingMachineImpl;

public class DisconnectNotifier implements Runnable {
    public final BCBluetoothManagerImpl manager;
    public final BCVendingMachineImpl vendingMachine;

    public DisconnectNotifier(BCBluetoothManagerImpl manager, BCVendingMachineImpl vendingMachine) {
        this.manager = manager;
        this.vendingMachine = vendingMachine;
    }

    @Override
    public void run() {
        // The callback is copied to a local so the null check and the call see the same reference.
        BCBluetoothManagerImpl.BCBluetoothManagerCallbackInternal internalCallback = manager.internalCallback;
        if (internalCallback != null) {
            internalCallback.didDisconnectFromVendingMachine(vendingMachine, null);
        }
    }
}
