/*
 * Client proxy for the remote map: every method writes the interface token, then its arguments in
 * the exact order the remote reads them, sends the parcel under that method's transaction code,
 * and decodes any reply. Camera updates and listeners travel as strong binders, plain values as
 * ints or booleans, and models as parcelables. Returned sub-objects such as the projection and UI
 * settings are resolved to a local object or a new proxy, so later calls on them go through their
 * own binders.
 */
package maps.internal;

import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Binder proxy for the remote map delegate (IGoogleMapDelegate).
 */
public final class GoogleMapDelegateProxy extends ipc.BaseProxy implements GoogleMapDelegate {

    public GoogleMapDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
    }

    @Override
    public final void setPadding(int left, int top, int right, int bottom) throws RemoteException {
        // Padding values go out in left, top, right, bottom order; swapping them would shift the
        // map's padding to the wrong edges.
        Parcel data = obtainAndWriteInterfaceToken();
        data.writeInt(left);
        data.writeInt(top);
        data.writeInt(right);
        data.writeInt(bottom);
        transactAndReadExceptionReturnVoid(39, data);
    }

    @Override
    public final void moveCamera(dynamic.WrappedObject cameraUpdate) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ipc.ParcelCodec.writeStrongInterface(data, cameraUpdate);
        // moveCamera and animateCamera send the same payload and differ only in their transaction
        // code, 4 versus 5.
        transactAndReadExceptionReturnVoid(4, data);
    }

    @Override
    public final CameraPosition getCameraPosition() throws RemoteException {
        // No arguments follow the token; the camera position is rebuilt from the reply with its
        // CREATOR.
        Parcel reply = transactAndReadException(1, obtainAndWriteInterfaceToken());
        CameraPosition cameraPosition = ipc.ParcelCodec.createParcelable(reply, CameraPosition.CREATOR);
        reply.recycle();
        return cameraPosition;
    }

    @Override
    public final void animateCamera(dynamic.WrappedObject cameraUpdate) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ipc.ParcelCodec.writeStrongInterface(data, cameraUpdate);
        transactAndReadExceptionReturnVoid(5, data);
    }

    @Override
    public final void setOnInfoWindowClickListener(InfoWindowClickListener listener) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        // The listener travels as a binder, so the remote side can later call back into the local
        // stub that implements it.
        ipc.ParcelCodec.writeStrongInterface(data, listener);
        transactAndReadExceptionReturnVoid(32, data);
    }

    @Override
    public final void setTrafficEnabled(boolean flag) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ipc.ParcelCodec.writeBoolean(data, flag);
        transactAndReadExceptionReturnVoid(18, data);
    }

    @Override
    public final void setOnMarkerClickListener(MarkerClickListener listener) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ipc.ParcelCodec.writeStrongInterface(data, listener);
        transactAndReadExceptionReturnVoid(30, data);
    }

    @Override
    public final ipc.MarkerDelegate addMarker(MarkerOptions markerOptions) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ipc.ParcelCodec.writeParcelable(data, markerOptions);
        // The returned binder is turned into a marker delegate before the reply is recycled,
        // because a recycled parcel must not be read.
        Parcel reply = transactAndReadException(11, data);
        ipc.MarkerDelegate markerDelegate = ipc.MarkerDelegateStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return markerDelegate;
    }

    @Override
    public final Location getMyLocation() throws RemoteException {
        Parcel reply = transactAndReadException(23, obtainAndWriteInterfaceToken());
        Location location = ipc.ParcelCodec.createParcelable(reply, Location.CREATOR);
        reply.recycle();
        return location;
    }

    @Override
    public final void setOnMyLocationChangeListener(MyLocationChangeListener myLocationChangeListener) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ipc.ParcelCodec.writeStrongInterface(data, myLocationChangeListener);
        transactAndReadExceptionReturnVoid(36, data);
    }

    @Override
    public final ProjectionDelegate getProjection() throws RemoteException {
        ProjectionDelegate projectionDelegate;
        Parcel reply = transactAndReadException(26, obtainAndWriteInterfaceToken());
        IBinder strongBinder = reply.readStrongBinder();
        // A null binder in the reply yields null, so callers of getProjection must handle a
        // missing projection.
        if (strongBinder == null) {
            projectionDelegate = null;
        } else {
            // If the binder lives in this process, queryLocalInterface returns the object itself
            // and no proxy is made; otherwise every call goes through a new
            // ProjectionDelegateProxy.
            IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IProjectionDelegate");
            if (queryLocalInterface instanceof ProjectionDelegate) {
                projectionDelegate = (ProjectionDelegate) queryLocalInterface;
            } else {
                projectionDelegate = new ProjectionDelegateProxy(strongBinder);
            }
        }
        reply.recycle();
        return projectionDelegate;
    }

    @Override
    public final void setMapType(int mapType) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        // The map type is sent as a raw int; the remote side interprets its value.
        data.writeInt(mapType);
        transactAndReadExceptionReturnVoid(16, data);
    }

    @Override
    public final UiSettingsDelegate getUiSettings() throws RemoteException {
        UiSettingsDelegate uiSettingsDelegate;
        Parcel reply = transactAndReadException(25, obtainAndWriteInterfaceToken());
        IBinder strongBinder = reply.readStrongBinder();
        // Same resolution as getProjection: null stays null, a local object is used directly, and
        // a remote one is wrapped in UiSettingsDelegateProxy.
        if (strongBinder == null) {
            uiSettingsDelegate = null;
        } else {
            IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
            if (queryLocalInterface instanceof UiSettingsDelegate) {
                uiSettingsDelegate = (UiSettingsDelegate) queryLocalInterface;
            } else {
                uiSettingsDelegate = new UiSettingsDelegateProxy(strongBinder);
            }
        }
        reply.recycle();
        return uiSettingsDelegate;
    }

    @Override
    public final void setOnCameraChangeListener(CameraChangeListener cameraChangeListener) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        // Registering through transaction 27 lets the remote side call the listener's stub when
        // the camera changes.
        ipc.ParcelCodec.writeStrongInterface(data, cameraChangeListener);
        transactAndReadExceptionReturnVoid(27, data);
    }
}
