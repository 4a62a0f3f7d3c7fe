/*
 * On transaction 1 it reads the panorama delegate's binder, resolves it to the local object or a
 * new StreetViewPanoramaDelegateProxy, wraps it in a StreetViewPanoramaController and hands that
 * to the forwarder's callback before answering; other codes return false.
 */
package maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub that receives the street view panorama delegate and passes it on wrapped.
 */
public abstract class StreetViewReadyCallbackStub extends ipc.BaseStub implements StreetViewReadyCallback {

    public StreetViewReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaReadyCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        IBinder strongBinder = data.readStrongBinder();
        StreetViewPanoramaDelegate panoramaDelegate;
        // A null binder gives a null delegate, but the controller is still built and delivered, so
        // the callback can receive a controller wrapping null.
        if (strongBinder == null) {
            panoramaDelegate = null;
        } else {
            IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
            panoramaDelegate = queryLocalInterface instanceof StreetViewPanoramaDelegate ? (StreetViewPanoramaDelegate) queryLocalInterface : new StreetViewPanoramaDelegateProxy(strongBinder);
        }
        ((maps.StreetViewReadyForwarder) this).callback.onStreetViewPanoramaReady(new maps.StreetViewPanoramaController(panoramaDelegate));
        reply.writeNoException();
        return true;
    }
}
