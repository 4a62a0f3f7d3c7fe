/*
 * Binder stub that unpacks incoming transactions into handleBundle calls on its subclass.
 */
package app.analytics;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BundleReceiverStub extends BinderBase implements
        BundleReceiver {
    public BundleReceiverStub() {
        super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Transaction code 1 carries a single parcelled Bundle; any other code returns false, so
        // the transaction is reported as unhandled.
        if (code == 1) {
            this.handleBundle(AccountBaseBinding.readParcelable(data, Bundle.CREATOR));
            reply.writeNoException();
            return true;
        } else {
            return false;
        }
    }
}
