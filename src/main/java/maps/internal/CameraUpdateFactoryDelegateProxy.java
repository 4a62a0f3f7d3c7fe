/*
 * Client side of the camera-update factory: each call writes the interface token and its arguments
 * into a parcel, sends it under a fixed transaction code, and turns the binder in the reply into a
 * wrapped object that the map delegate's moveCamera and animateCamera can take back.
 */
package maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Factory for generating various kind of camera updates.
 */
public final class CameraUpdateFactoryDelegateProxy extends ipc.BaseProxy implements CameraUpdateFactoryDelegate {

    public CameraUpdateFactoryDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    @Override
    public final dynamic.WrappedObject newLatLngZoom(LatLng latLng, float zoom) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ipc.ParcelCodec.writeParcelable(data, latLng);
        data.writeFloat(zoom);
        // Arguments go out in the order the remote reads them, position first and then zoom, and
        // code 9 must match the remote method numbering.
        Parcel reply = transactAndReadException(9, data);
        dynamic.WrappedObject cameraUpdate = dynamic.WrappedObject.Stub.asInterface(reply.readStrongBinder());
        // The reply is recycled only after the binder has been read, since a recycled parcel must
        // not be read from.
        reply.recycle();
        return cameraUpdate;
    }

    @Override
    public final dynamic.WrappedObject newLatLngBounds(LatLngBounds bounds, int padding) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ipc.ParcelCodec.writeParcelable(data, bounds);
        data.writeInt(padding);
        Parcel reply = transactAndReadException(10, data);
        dynamic.WrappedObject cameraUpdate = dynamic.WrappedObject.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return cameraUpdate;
    }
}
