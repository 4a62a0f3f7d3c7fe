/*
 * Client-side Binder proxy for the loader interface. Each method fills a Parcel from zza() in a
 * fixed field order and passes it to zzB with a per-method transaction code. It then reads either
 * a binder, turned into an IObjectWrapper, or an int from the reply Parcel, and recycles that
 * reply. The codes are 2, 3, 4, 5 and 6, and each must match what the remote side expects for that
 * call.
 */
package dynamite.loader;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DynamiteLoaderProxy extends zza implements DynamiteLoader {
    public DynamiteLoaderProxy(IBinder binder) {
        // The descriptor string names the remote interface and is handed to zza along with the
        // binder.
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    @Override
    public final IObjectWrapper loadModuleWithVersion(IObjectWrapper wrapper, String moduleName, int version) throws RemoteException {
        // The write order (wrapper, name, int) is part of the protocol, and reordering these
        // writes would garble the call on the receiving side.
        Parcel data = this.zza();
        zzc.zzf(data, wrapper);
        data.writeString(moduleName);
        data.writeInt(version);
        // Code 4 carries the same payload as loadModule, which uses code 2, so only the code tells
        // the two calls apart.
        Parcel reply = this.zzB(4, data);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        // The result is read before recycling, because the reply Parcel must not be touched after
        // recycle.
        reply.recycle();
        return result;
    }

    @Override
    public final IObjectWrapper loadModule(IObjectWrapper wrapper, String moduleName, int version) throws RemoteException {
        Parcel data = this.zza();
        zzc.zzf(data, wrapper);
        data.writeString(moduleName);
        data.writeInt(version);
        Parcel reply = this.zzB(2, data);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final int getVersion() throws RemoteException {
        // The request Parcel carries no arguments, and the call is told apart only by code 6.
        Parcel reply = this.zzB(6, this.zza());
        int result = reply.readInt();
        reply.recycle();
        return result;
    }

    @Override
    public final int getModuleVersion(IObjectWrapper wrapper, String moduleName, boolean flag) throws RemoteException {
        Parcel data = this.zza();
        zzc.zzf(data, wrapper);
        data.writeString(moduleName);
        // The boolean travels as an int, true as 1 and false as 0.
        data.writeInt(flag ? 1 : 0);
        Parcel reply = this.zzB(5, data);
        int result = reply.readInt();
        reply.recycle();
        return result;
    }

    @Override
    public final int checkModuleVersion(IObjectWrapper wrapper, String moduleName, boolean flag) throws RemoteException {
        Parcel data = this.zza();
        zzc.zzf(data, wrapper);
        data.writeString(moduleName);
        data.writeInt(flag ? 1 : 0);
        // Same payload as getModuleVersion, but sent under code 3 instead of 5.
        Parcel reply = this.zzB(3, data);
        int result = reply.readInt();
        reply.recycle();
        return result;
    }
}
