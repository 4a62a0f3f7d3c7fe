/*
 * Client-side Binder proxy for the second loader interface. Both methods write a wrapper, a name,
 * an int and a second wrapper in that order, then send them through zzB. The first method uses
 * code 2 and the second code 3, and each reads an IObjectWrapper from the reply before recycling
 * it.
 */
package dynamite.loader;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DynamiteLoaderV2Proxy extends zza implements DynamiteLoaderV2 {
    public DynamiteLoaderV2Proxy(IBinder binder) {
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    @Override
    public final IObjectWrapper loadModuleWithContext(IObjectWrapper wrapper, String moduleName, int version, IObjectWrapper contextWrapper) throws RemoteException {
        Parcel data = this.zza();
        zzc.zzf(data, wrapper);
        data.writeString(moduleName);
        data.writeInt(version);
        // The second wrapper goes last, after the int, and the receiver depends on that order.
        zzc.zzf(data, contextWrapper);
        Parcel reply = this.zzB(2, data);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final IObjectWrapper loadModuleWithFlags(IObjectWrapper wrapper, String moduleName, int flags, IObjectWrapper contextWrapper) throws RemoteException {
        Parcel data = this.zza();
        zzc.zzf(data, wrapper);
        data.writeString(moduleName);
        data.writeInt(flags);
        zzc.zzf(data, contextWrapper);
        // Same payload layout as loadModuleWithContext; only code 3 in place of 2 separates the
        // calls.
        Parcel reply = this.zzB(3, data);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
