/*
 * Server side of a Binder interface: subclasses implement dispatchTransaction, and onTransact
 * routes each incoming call either to Binder's own handling or to that method.
 */
package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for server-side binder.
 */

public abstract class BinderStub extends Binder implements IInterface {
  /**
   * Bind an interface name to the Binder.
   */
  public BinderStub(String interfaceDescriptor) {
    super();
    attachInterface(this, interfaceDescriptor);
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    boolean handled;
    // Codes above 0xFFFFFF go to Binder's base handling first; a code the base does not handle
    // still falls through to dispatchTransaction.
    if (code > 16777215) {  //0x00ffffff
      handled = super.onTransact(code, data, reply, flags);
    } else {
      // enforceInterface throws SecurityException when the caller's token differs from this
      // descriptor, so lower codes reach dispatch only after passing it.
      data.enforceInterface(getInterfaceDescriptor());
      handled = false;
    }
    if (handled) {
      return true;
    }
    return dispatchTransaction(code, data, reply, flags);
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  /**
   * Transaction dispatcher.
   */
  public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException;
}
