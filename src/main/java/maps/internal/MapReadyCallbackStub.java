/*
 * Receives the map delegate on transaction 1, resolves it to a local object or a
 * GoogleMapDelegateProxy, and passes it to the subclass's onMapReady before answering; other codes
 * return false.
 */
package maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub that receives the map delegate and hands it to {@link #onMapReady}.
 */
public abstract class MapReadyCallbackStub extends ipc.BaseStub implements MapReadyCallback {

    public MapReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        IBinder strongBinder = data.readStrongBinder();
        GoogleMapDelegate mapDelegate;
        // A null binder is passed on as a null delegate, so onMapReady must accept null.
        if (strongBinder == null) {
            mapDelegate = null;
        } else {
            IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            mapDelegate = queryLocalInterface instanceof GoogleMapDelegate ? (GoogleMapDelegate) queryLocalInterface : new GoogleMapDelegateProxy(strongBinder);
        }
        onMapReady(mapDelegate);
        // Success is written only after onMapReady returns normally.
        reply.writeNoException();
        return true;
    }
}
