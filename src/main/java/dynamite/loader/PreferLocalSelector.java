package dynamite.loader;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Uses a local version if any is available but uses a remote version if a local one is not available.
 */
public final class PreferLocalSelector implements DynamiteModule.b_2 {
    public PreferLocalSelector() {
    }

    /**
     * The remote version is only queried when there is no local one, so b stays 0 otherwise.
     */
    @Override
    public final DynamiteModule.b_2.a_2 a(Context context, String moduleId, DynamiteModule.b_2.b_3 static_accessor)
            throws DynamiteModule.a_2 {
        DynamiteModule.b_2.a_2 result = new DynamiteModule.b_2.a_2();
        result.a = static_accessor.b(context, moduleId);
        if (result.a != 0) {
            result.c = -1;
        } else {
            result.b = static_accessor.a(context, moduleId, true);
            if (result.b != 0) {
                result.c = 1;
            }
        }

        return result;
    }
}
