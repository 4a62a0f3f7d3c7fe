/*
 * Base Binder client that pairs a remote IBinder with an interface descriptor and sends calls as
 * Parcels.
 */
package app.analytics;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceProxy implements IInterface {

  public final IBinder remote;
  public final String descriptor;

  public ServiceProxy(IBinder remote, String descriptor) {
    this.remote = remote;
    this.descriptor = descriptor;
  }

  @Override
  public final IBinder asBinder() {
    return this.remote;
  }

  /**
   * The interface token is written first, so callers append their arguments after it for the
   * remote side to verify.
   */
  public final Parcel obtainRequestParcel() {
    Parcel request = Parcel.obtain();
    request.writeInterfaceToken(this.descriptor);
    return request;
  }

  /**
   * The request is always recycled. On success the caller owns the returned reply and must recycle
   * it. A RuntimeException, including one rethrown by readException, recycles the reply before it
   * propagates.
   */
  public final Parcel transactForReply(int code, Parcel request)
      throws RemoteException {
    Parcel reply = Parcel.obtain();

    try {
      this.remote.transact(code, request, reply, 0);
      reply.readException();
    } catch (RuntimeException e) {
      reply.recycle();
      throw e;
    } finally {
      request.recycle();
    }

    return reply;
  }

  /**
   * For calls with no result, both parcels are recycled in every case, and readException rethrows
   * any exception reported by the remote side.
   */
  public final void transactVoid(int code, Parcel request)
      throws RemoteException {
    Parcel reply = Parcel.obtain();

    try {
      this.remote.transact(code, request, reply, 0);
      reply.readException();
    } finally {
      request.recycle();
      reply.recycle();
    }

  }
}
