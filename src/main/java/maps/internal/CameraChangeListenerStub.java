package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * Listener for camera position change event.
 */
public abstract class CameraChangeListenerStub extends ipc.BaseStub implements CameraChangeListener {

    public CameraChangeListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraChangeListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only code 1 carries a camera change; other codes are left for the base class.
        if (code != 1) {
            return false;
        }
        // the position is read from the parcel but the observers are notified without it
        CameraPosition position = ipc.ParcelCodec.createParcelable(data, CameraPosition.CREATOR);
        // This cast assumes the stub is a CameraChangeForwarder whose listener is a
        // CameraChangeDispatcher; any other subclass throws ClassCastException.
        for (mapmarkers.CameraChangeObserver observer : ((mapmarkers.CameraChangeDispatcher) ((maps.CameraChangeForwarder) this).listener).observers) {
            observer.onCameraChanged();
        }
        reply.writeNoException();
        return true;
    }
}
