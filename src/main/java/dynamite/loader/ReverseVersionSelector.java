package dynamite.loader;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Compares the local and remote versions and selects the higher one, preferring the remote version on a tie.
 */
public final class ReverseVersionSelector implements DynamiteModule.b_2 {
    public ReverseVersionSelector() {
    }

    @Override
    public final DynamiteModule.b_2.a_2 a(Context context, String moduleId, DynamiteModule.b_2.b_3 static_accessor)
            throws DynamiteModule.a_2 {
        DynamiteModule.b_2.a_2 result = new DynamiteModule.b_2.a_2();
        // Both versions are always queried, unlike the prefer selectors.
        result.a = static_accessor.b(context, moduleId);
        result.b = static_accessor.a(context, moduleId, true);
        if (result.a == 0 && result.b == 0) {
            result.c = 0;
        } else if (result.b >= result.a) {
            result.c = 1;
        } else {
            result.c = -1;
        }

        return result;
    }
}
