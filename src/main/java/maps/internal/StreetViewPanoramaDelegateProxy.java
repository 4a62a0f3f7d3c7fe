/*
 * Binder proxy bound to the street view panorama interface token; it declares no calls of its own.
 */
package maps.internal;

import android.os.IBinder;

public final class StreetViewPanoramaDelegateProxy extends ipc.BaseProxy implements StreetViewPanoramaDelegate {

    public StreetViewPanoramaDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
    }
}
