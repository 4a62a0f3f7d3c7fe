package dynamite.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder proxy for the older loader interface; each call writes arguments in a fixed order and
 * sends a transaction code.
 */
public final class DynamiteLoaderProxy extends z5.b_2 implements DynamiteLoader {
    public DynamiteLoaderProxy(IBinder binder) {
        // The descriptor must match the remote service or every transaction is rejected.
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    @Override
    public final q5.b_2 loadModuleWithVersion(q5.b_2 wrapper, String moduleName, int version) throws RemoteException {
        // Argument order and transaction codes must match the remote side exactly.
        Parcel data = this.j();
        z5.c.b(data, wrapper);
        data.writeString(moduleName);
        data.writeInt(version);
        Parcel reply = this.d1(4, data);
        // Reads the returned binder before recycling the reply, since the parcel is unusable
        // afterwards.
        q5.b_2 result = q5.b_2.a_2.d1(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final q5.b_2 loadModule(q5.b_2 wrapper, String moduleName, int version) throws RemoteException {
        Parcel data = this.j();
        z5.c.b(data, wrapper);
        data.writeString(moduleName);
        data.writeInt(version);
        Parcel reply = this.d1(2, data);
        q5.b_2 result = q5.b_2.a_2.d1(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final int getVersion() throws RemoteException {
        Parcel reply = this.d1(6, this.j());
        int result = reply.readInt();
        reply.recycle();
        return result;
    }

    @Override
    public final int getModuleVersion(q5.b_2 wrapper, String moduleName, boolean flag) throws RemoteException {
        Parcel data = this.j();
        z5.c.b(data, wrapper);
        data.writeString(moduleName);
        // Booleans travel as 1 or 0.
        data.writeInt(flag ? 1 : 0);
        Parcel reply = this.d1(5, data);
        int result = reply.readInt();
        reply.recycle();
        return result;
    }

    @Override
    public final int checkModuleVersion(q5.b_2 wrapper, String moduleName, boolean flag) throws RemoteException {
        Parcel data = this.j();
        z5.c.b(data, wrapper);
        data.writeString(moduleName);
        data.writeInt(flag ? 1 : 0);
        Parcel reply = this.d1(3, data);
        int result = reply.readInt();
        reply.recycle();
        return result;
    }
}
