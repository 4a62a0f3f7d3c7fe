/*
 * Client proxy for the remote map view: it forwards the hosting component's lifecycle events, each
 * as a token-only transaction or with a Bundle, and offers the map either synchronously through
 * getMap as a wrapped object or asynchronously through getMapAsync, where the remote side later
 * calls the given MapReadyCallback.
 */
package maps.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MapViewDelegateProxy extends ipc.BaseProxy implements MapViewDelegate {

    public MapViewDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IMapViewDelegate");
    }

    @Override
    public final dynamic.WrappedObject getMap() throws RemoteException {
        Parcel reply = transactAndReadException(8, obtainAndWriteInterfaceToken());
        dynamic.WrappedObject map = dynamic.WrappedObject.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return map;
    }

    @Override
    public final void getMapAsync(MapReadyCallback callback) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ipc.ParcelCodec.writeStrongInterface(data, callback);
        transactAndReadExceptionReturnVoid(9, data);
    }

    @Override
    public final void onCreate(Bundle bundle) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ipc.ParcelCodec.writeParcelable(data, bundle);
        transactAndReadExceptionReturnVoid(2, data);
    }

    @Override
    public final void onDestroy() throws RemoteException {
        transactAndReadExceptionReturnVoid(5, obtainAndWriteInterfaceToken());
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        transactAndReadExceptionReturnVoid(6, obtainAndWriteInterfaceToken());
    }

    @Override
    public final void onPause() throws RemoteException {
        transactAndReadExceptionReturnVoid(4, obtainAndWriteInterfaceToken());
    }

    @Override
    public final void onResume() throws RemoteException {
        transactAndReadExceptionReturnVoid(3, obtainAndWriteInterfaceToken());
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ipc.ParcelCodec.writeParcelable(data, bundle);
        // The bundle is sent out and the remote side's saved state comes back in the reply.
        Parcel reply = transactAndReadException(7, data);
        // A nonzero int in the reply marks that a bundle follows; it is then read into the
        // caller's bundle in place, so bundle must not be null in that case.
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        reply.recycle();
    }

    @Override
    public final void onStart() throws RemoteException {
        transactAndReadExceptionReturnVoid(12, obtainAndWriteInterfaceToken());
    }

    @Override
    public final void onStop() throws RemoteException {
        transactAndReadExceptionReturnVoid(13, obtainAndWriteInterfaceToken());
    }
}
