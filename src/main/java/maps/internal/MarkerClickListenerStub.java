/*
 * Forwards remote marker clicks on transaction 1 to the forwarder's listener, wrapping the marker
 * delegate in a MapMarker, and sends the listener's boolean back.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * Listener for marker clicks.
 */
public abstract class MarkerClickListenerStub extends ipc.BaseStub implements MarkerClickListener {

    public MarkerClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        ipc.MarkerDelegate markerDelegate = ipc.MarkerDelegateStub.asInterface(data.readStrongBinder());
        boolean onMarkerClick = ((maps.MarkerClickForwarder) this).listener.onMarkerClick(new mapmodel.MapMarker(markerDelegate));
        reply.writeNoException();
        // The boolean follows the no-exception header, the order in which the calling side reads
        // the reply.
        ipc.ParcelCodec.writeBoolean(reply, onMarkerClick);
        return true;
    }
}
