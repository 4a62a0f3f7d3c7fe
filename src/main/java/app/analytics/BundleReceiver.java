/*
 * Binder interface for a callback that receives one Bundle from a remote caller.
 */
package app.analytics;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface BundleReceiver extends IInterface {
    void handleBundle(Bundle bundle) throws RemoteException;
}
