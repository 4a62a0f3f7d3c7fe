/*
 * Reads two versions through the passed zzm accessor and returns them in a new zzn together with a
 * choice in zzc. The accessor's zzb result is stored in zza and its zza result in zzb, and the two
 * are then compared.
 */
package dynamite.loader;

import com.google.android.gms.dynamite.zzn;
import com.google.android.gms.dynamite.zzm;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Compares the local and remote versions and selects the higher one, preferring the local version on a tie.
 */
public final class CompareVersionSelector implements DynamiteModule.VersionPolicy {
    public CompareVersionSelector() {
    }

    @Override
    public final zzn zza(Context context, String moduleId, zzm static_accessor)
            throws DynamiteModule.LoadingException {
        zzn result = new zzn();
        result.zza = static_accessor.zzb(context, moduleId);
        if (result.zza != 0) {
            // The boolean passed to the accessor depends on the first lookup: false when zza is
            // non-zero, true when it is 0.
            result.zzb = static_accessor.zza(context, moduleId, false);
        } else {
            result.zzb = static_accessor.zza(context, moduleId, true);
        }

        // If both are 0, zzc stays 0. A tie such as 5 and 5 gives -1, and 3 against 7 gives 1.
        if (result.zza == 0 && result.zzb == 0) {
            result.zzc = 0;
        } else if (result.zza >= result.zzb) {
            result.zzc = -1;
        } else {
            result.zzc = 1;
        }

        return result;
    }
}
