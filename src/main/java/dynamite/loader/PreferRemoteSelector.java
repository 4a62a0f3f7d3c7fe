package dynamite.loader;

import com.google.android.gms.dynamite.zzn;
import com.google.android.gms.dynamite.zzm;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Uses a remote version if any is available but uses a local version if a remote one is not available.
 */
public final class PreferRemoteSelector implements DynamiteModule.VersionPolicy {
    public PreferRemoteSelector() {
    }

    /**
     * Fields a and b hold the local and remote versions, 0 meaning absent; c is -1 for local, 1
     * for remote and 0 when neither exists.
     */
    @Override
    public final zzn zza(Context context, String moduleId, zzm static_accessor)
            throws DynamiteModule.LoadingException {
        zzn result = new zzn();
        result.zzb = static_accessor.zza(context, moduleId, true);
        // The local version is only queried when no remote one exists, so a stays 0 otherwise.
        if (result.zzb != 0) {
            result.zzc = 1;
        } else {
            result.zza = static_accessor.zzb(context, moduleId);
            if (result.zza != 0) {
                result.zzc = -1;
            }
        }

        return result;
    }
}
