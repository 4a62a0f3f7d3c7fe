/*
 * Client side of a Binder interface: newRequestParcel starts a request with the interface token,
 * the caller writes its arguments, and transactAndReadException sends it and rethrows any
 * exception the remote side wrote into the reply.
 */
package binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder proxy for client-side.
 */

public class BinderProxy implements IInterface {

  public final IBinder binder;

  public final String descriptor;

  /**
   * Instantiate a Binder proxy.
   */
  public BinderProxy(IBinder binder, String descriptor) {
    this.binder = binder;
    this.descriptor = descriptor;
  }

  @Override
  public IBinder asBinder() {
    return binder;
  }

  /**
   * Transact binder.
   */
  public final void transactAndReadException(int code, Parcel data) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      binder.transact(code, data, reply, 0);
      reply.readException();
    } finally {
      // Both parcels are recycled even when transact or readException throws, so the caller must
      // not touch data after this call.
      data.recycle();
      reply.recycle();
    }
  }

  /**
   * Create transaction data.
   */
  public final Parcel newRequestParcel() {
    Parcel parcel = Parcel.obtain();
    parcel.writeInterfaceToken(descriptor);
    return parcel;
  }
}
