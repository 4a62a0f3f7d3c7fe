package dynamite.loader;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Uses a remote version if any is available but uses a local version if a remote one is not available.
 */
public final class PreferRemoteSelector implements DynamiteModule.b_2 {
    public PreferRemoteSelector() {
    }

    /**
     * Fields a and b hold the local and remote versions, 0 meaning absent; c is -1 for local, 1
     * for remote and 0 when neither exists.
     */
    @Override
    public final DynamiteModule.b_2.a_2 a(Context context, String moduleId, DynamiteModule.b_2.b_3 static_accessor)
            throws DynamiteModule.a_2 {
        DynamiteModule.b_2.a_2 result = new DynamiteModule.b_2.a_2();
        result.b = static_accessor.a(context, moduleId, true);
        // The local version is only queried when no remote one exists, so a stays 0 otherwise.
        if (result.b != 0) {
            result.c = 1;
        } else {
            result.a = static_accessor.b(context, moduleId);
            if (result.a != 0) {
                result.c = -1;
            }
        }

        return result;
    }
}
