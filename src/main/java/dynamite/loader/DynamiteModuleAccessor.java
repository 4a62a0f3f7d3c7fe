/*
 * Implements zzm by forwarding each call to a static DynamiteModule method. This lets version
 * policies such as CompareVersionSelector query versions through an instance they are given.
 */
package dynamite.loader;

import com.google.android.gms.dynamite.zzm;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Default static dynamite module methods accessor.
 */
public final class DynamiteModuleAccessor implements zzm {

    public DynamiteModuleAccessor() {
    }

    @Override
    public final int zza(Context context, String moduleId, boolean isRemote) throws DynamiteModule.LoadingException {
        // The boolean is passed through unchanged, and any LoadingException from
        // DynamiteModule.zza reaches the caller.
        return DynamiteModule.zza(context, moduleId, isRemote);
    }

    @Override
    public final int zzb(Context context, String moduleId) {
        // zzb maps to getLocalVersion, so selectors that read zzb get the local version.
        return DynamiteModule.getLocalVersion(context, moduleId);
    }
}
