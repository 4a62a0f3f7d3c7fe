/*
 * Declares two Binder calls of a second loader interface. Each takes a wrapper, a module name, an
 * int and a second wrapper, and DynamiteLoaderV2Proxy implements them.
 */
package dynamite.loader;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.IInterface;
import android.os.RemoteException;

public interface DynamiteLoaderV2 extends IInterface {
    IObjectWrapper loadModuleWithContext(IObjectWrapper wrapper, String moduleName, int version, IObjectWrapper contextWrapper) throws RemoteException;

    IObjectWrapper loadModuleWithFlags(IObjectWrapper wrapper, String moduleName, int flags, IObjectWrapper contextWrapper) throws RemoteException;
}
