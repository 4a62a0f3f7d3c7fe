/*
 * Client proxy that asks the remote projection for its visible region with transaction 3 and
 * rebuilds the result from the reply through VisibleRegion.CREATOR.
 */
package maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Proxy for projections.
 */
public final class ProjectionDelegateProxy extends ipc.BaseProxy implements ProjectionDelegate {

    public ProjectionDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IProjectionDelegate");
    }

    @Override
    public final VisibleRegion getVisibleRegion() throws RemoteException {
        Parcel reply = transactAndReadException(3, obtainAndWriteInterfaceToken());
        VisibleRegion visibleRegion = ipc.ParcelCodec.createParcelable(reply, VisibleRegion.CREATOR);
        // The reply is recycled only after the region has been read out of it.
        reply.recycle();
        return visibleRegion;
    }
}
