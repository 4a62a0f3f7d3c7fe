/*
 * Declares the Binder calls of a module loader. DynamiteLoaderProxy implements each one by writing
 * its arguments into a Parcel and sending that Parcel under a fixed transaction code.
 */
package dynamite.loader;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.IInterface;
import android.os.RemoteException;

public interface DynamiteLoader extends IInterface {
    IObjectWrapper loadModuleWithVersion(IObjectWrapper wrapper, String moduleName, int version) throws RemoteException;

    IObjectWrapper loadModule(IObjectWrapper wrapper, String moduleName, int version) throws RemoteException;

    /**
     * Takes no arguments; the proxy reads a single int back.
     */
    int getVersion() throws RemoteException;

    int getModuleVersion(IObjectWrapper wrapper, String moduleName, boolean flag) throws RemoteException;

    int checkModuleVersion(IObjectWrapper wrapper, String moduleName, boolean flag) throws RemoteException;
}
