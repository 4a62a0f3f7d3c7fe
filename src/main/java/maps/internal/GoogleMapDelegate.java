/*
 * Lists the map operations the app calls across the binder: adding markers, moving or animating
 * the camera with wrapped updates from the factory, reading the camera position and current
 * location, registering listener callbacks, and fetching projection and UI-settings sub-delegates.
 * Each method may throw RemoteException when the call to the remote side fails.
 */
package maps.internal;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Binder interface of the remote map delegate (IGoogleMapDelegate).
 */
public interface GoogleMapDelegate extends IInterface {

    // Marker section
    ipc.MarkerDelegate addMarker(MarkerOptions options) throws RemoteException;
    /**
     * Listener setters hand over local binder objects, which the remote side later calls back
     * through their stubs.
     */
    void setOnInfoWindowClickListener(InfoWindowClickListener listener) throws RemoteException;
    void setOnMarkerClickListener(MarkerClickListener listener) throws RemoteException;

    // Camera section
    void moveCamera(dynamic.WrappedObject cameraUpdate) throws RemoteException;
    void animateCamera(dynamic.WrappedObject cameraUpdate) throws RemoteException;
    CameraPosition getCameraPosition() throws RemoteException;
    void setOnCameraChangeListener(CameraChangeListener listener) throws RemoteException;

    // MyLocation section
    Location getMyLocation() throws RemoteException;
    void setOnMyLocationChangeListener(MyLocationChangeListener listener) throws RemoteException;

    // Misc
    ProjectionDelegate getProjection() throws RemoteException;
    UiSettingsDelegate getUiSettings() throws RemoteException;
    void setPadding(int left, int top, int right, int bottom) throws RemoteException;
    void setTrafficEnabled(boolean flag) throws RemoteException;
    void setMapType(int mapType) throws RemoteException;
}
