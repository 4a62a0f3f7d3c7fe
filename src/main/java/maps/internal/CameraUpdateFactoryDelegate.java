/*
 * Declares the two camera-update factory calls the map's remote side serves; each returns the
 * resulting update as an opaque wrapped binder object.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public interface CameraUpdateFactoryDelegate extends IInterface {

    dynamic.WrappedObject newLatLngZoom(LatLng latlng, float zoom) throws RemoteException;
    dynamic.WrappedObject newLatLngBounds(LatLngBounds bounds, int padding) throws RemoteException;
}
