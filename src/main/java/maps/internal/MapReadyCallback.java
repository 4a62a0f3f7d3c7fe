package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback through which the map delegate is delivered asynchronously.
 */
public interface MapReadyCallback extends IInterface {
    /**
     * Receives the map delegate once it is ready; the value may be null.
     */
    void onMapReady(GoogleMapDelegate map) throws RemoteException;
}
