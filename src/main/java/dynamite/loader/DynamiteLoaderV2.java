package dynamite.loader;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Newer loader interface adding a context wrapper to each load.
 */
public interface DynamiteLoaderV2 extends IInterface {
    q5.b_2 loadModuleWithContext(q5.b_2 wrapper, String moduleName, int version, q5.b_2 contextWrapper) throws RemoteException;

    q5.b_2 loadModuleWithFlags(q5.b_2 wrapper, String moduleName, int flags, q5.b_2 contextWrapper) throws RemoteException;
}
