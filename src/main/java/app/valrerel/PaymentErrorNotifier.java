/*
 * A Runnable that forwards the exception it was built with to the callback's requestPayment.
 * StartPurchaseTask.handleResult makes the same call with null after a successful start.
 */
package app.valrerel;

import at.privatra.sdk.bluetooth.BCBluetoothManagerImpl;

public class PaymentErrorNotifier implements Runnable {
    public final BCBluetoothManagerImpl manager;
    public final Exception error;
    public PaymentErrorNotifier(BCBluetoothManagerImpl manager, Exception error) {
        this.manager = manager;
        this.error = error;
    }
    @Override
    public void run() {
        BCBluetoothManagerImpl.BCBluetoothManagerCallbackInternal internalCallback = manager.internalCallback;
        if (internalCallback != null) {
            internalCallback.requestPayment(error);
        }
    }
}
