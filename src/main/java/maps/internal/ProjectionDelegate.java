/*
 * Declares the single projection call, which returns the map's currently visible region.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.VisibleRegion;

public interface ProjectionDelegate extends IInterface {

    VisibleRegion getVisibleRegion() throws RemoteException;
}
