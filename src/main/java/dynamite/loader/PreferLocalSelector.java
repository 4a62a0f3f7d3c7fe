package dynamite.loader;

import com.google.android.gms.dynamite.zzn;
import com.google.android.gms.dynamite.zzm;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Uses a local version if any is available but uses a remote version if a local one is not available.
 */
public final class PreferLocalSelector implements DynamiteModule.VersionPolicy {
    public PreferLocalSelector() {
    }

    /**
     * The remote version is only queried when there is no local one, so b stays 0 otherwise.
     */
    @Override
    public final zzn zza(Context context, String moduleId, zzm static_accessor)
            throws DynamiteModule.LoadingException {
        zzn result = new zzn();
        result.zza = static_accessor.zzb(context, moduleId);
        if (result.zza != 0) {
            result.zzc = -1;
        } else {
            result.zzb = static_accessor.zza(context, moduleId, true);
            if (result.zzb != 0) {
                result.zzc = 1;
            }
        }

        return result;
    }
}
