/*
 * On transaction 1 it unwraps the reported Location, builds a LatLng from it and, if the owning
 * map fragment already has a map controller, moves the camera there at zoom 15; any other code
 * returns false.
 */
package maps.internal;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

import at.melnemex.mbanking.fragments.MapFragment$MyLocationListener;

import com.google.android.gms.maps.model.LatLng;

/**
 * Centers the fragment's map on the reported location.
 */
public abstract class MyLocationChangeListenerStub extends ipc.BaseStub implements MyLocationChangeListener {

    public MyLocationChangeListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMyLocationChangeListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        dynamic.WrappedObject wrappedLocation = dynamic.WrappedObject.Stub.asInterface(data.readStrongBinder());
        // The forwarder's callback must be a MapFragment$MyLocationListener, otherwise the cast
        // below fails.
        maps.MapController.MyLocationChangeCallback callback = ((maps.MyLocationChangeForwarder) this).listener;
        Location location = (Location) dynamic.ObjectWrappers.unwrap(wrappedLocation);
        MapFragment$MyLocationListener listener = (MapFragment$MyLocationListener) callback;
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        maps.MapController map = listener.this$0.map;
        // Before the fragment's map exists the update is dropped, yet the call still reports
        // success.
        if (map != null) {
            map.applyCameraUpdate(camera.CameraUpdates.newLatLngZoom(latLng, 15.0F));
        }
        reply.writeNoException();
        return true;
    }
}
