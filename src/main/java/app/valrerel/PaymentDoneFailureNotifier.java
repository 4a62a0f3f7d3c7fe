/*
 * A Runnable that reports a failed product drop to the manager's internal callback, using a
 * PaymentIoException that carries the localized payment-done-failure message.
 * FinalizePaymentTask.handleError posts an inline Runnable with the same body.
 */
package app.valrerel;

import at.privatra.sdk.bluetooth.BCBluetoothManagerImpl;
import at.privatra.sdk.bluetooth.R;

public class PaymentDoneFailureNotifier implements Runnable {
    public final BCBluetoothManagerImpl manager;
    public PaymentDoneFailureNotifier(BCBluetoothManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        BCBluetoothManagerImpl.BCBluetoothManagerCallbackInternal internalCallback = manager.internalCallback;
        if (internalCallback != null) {
            internalCallback.didDropProduct(
                    new PaymentIoException(manager.context.getString(R.string.privatra_sdk_bluetooth_error_payment_done_failure))
            );
        }
    }
}
