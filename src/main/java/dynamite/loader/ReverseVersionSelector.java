package dynamite.loader;

import com.google.android.gms.dynamite.zzn;
import com.google.android.gms.dynamite.zzm;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Compares the local and remote versions and selects the higher one, preferring the remote version on a tie.
 */
public final class ReverseVersionSelector implements DynamiteModule.VersionPolicy {
    public ReverseVersionSelector() {
    }

    @Override
    public final zzn zza(Context context, String moduleId, zzm static_accessor)
            throws DynamiteModule.LoadingException {
        zzn result = new zzn();
        // Both versions are always queried, unlike the prefer selectors.
        result.zza = static_accessor.zzb(context, moduleId);
        result.zzb = static_accessor.zza(context, moduleId, true);
        if (result.zza == 0 && result.zzb == 0) {
            result.zzc = 0;
        } else if (result.zzb >= result.zza) {
            result.zzc = 1;
        } else {
            result.zzc = -1;
        }

        return result;
    }
}
