package dynamite.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder proxy for the newer loader interface, which also sends a wrapped context after the
 * version or flags.
 */
public final class DynamiteLoaderV2Proxy extends z5.b_2 implements DynamiteLoaderV2 {
    public DynamiteLoaderV2Proxy(IBinder binder) {
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    @Override
    public final q5.b_2 loadModuleWithContext(q5.b_2 wrapper, String moduleName, int version, q5.b_2 contextWrapper) throws RemoteException {
        Parcel data = this.j();
        // Argument order must match the remote side: wrapper, name, int, context wrapper.
        z5.c.b(data, wrapper);
        data.writeString(moduleName);
        data.writeInt(version);
        z5.c.b(data, contextWrapper);
        Parcel reply = this.d1(2, data);
        q5.b_2 result = q5.b_2.a_2.d1(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final q5.b_2 loadModuleWithFlags(q5.b_2 wrapper, String moduleName, int flags, q5.b_2 contextWrapper) throws RemoteException {
        Parcel data = this.j();
        z5.c.b(data, wrapper);
        data.writeString(moduleName);
        data.writeInt(flags);
        z5.c.b(data, contextWrapper);
        // Same layout as loadModuleWithContext; only the transaction code and the meaning of the
        // int differ.
        Parcel reply = this.d1(3, data);
        q5.b_2 result = q5.b_2.a_2.d1(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
