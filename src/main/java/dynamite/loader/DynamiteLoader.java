package dynamite.loader;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Older loader interface; methods may throw RemoteException when the remote process fails.
 */
public interface DynamiteLoader extends IInterface {
    q5.b_2 loadModuleWithVersion(q5.b_2 wrapper, String moduleName, int version) throws RemoteException;

    q5.b_2 loadModule(q5.b_2 wrapper, String moduleName, int version) throws RemoteException;

    int getVersion() throws RemoteException;

    int getModuleVersion(q5.b_2 wrapper, String moduleName, boolean flag) throws RemoteException;

    int checkModuleVersion(q5.b_2 wrapper, String moduleName, boolean flag) throws RemoteException;
}
