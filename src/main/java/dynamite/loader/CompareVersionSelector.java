package dynamite.loader;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Compares the local and remote versions and selects the higher one, preferring the local version on a tie.
 */
public final class CompareVersionSelector implements DynamiteModule.b_2 {
    public CompareVersionSelector() {
    }

    @Override
    public final DynamiteModule.b_2.a_2 a(Context context, String moduleId, DynamiteModule.b_2.b_3 static_accessor)
            throws DynamiteModule.a_2 {
        DynamiteModule.b_2.a_2 result = new DynamiteModule.b_2.a_2();
        result.a = static_accessor.b(context, moduleId);
        // With a local version present the remote lookup runs with false, otherwise with true.
        if (result.a != 0) {
            result.b = static_accessor.a(context, moduleId, false);
        } else {
            result.b = static_accessor.a(context, moduleId, true);
        }

        if (result.a == 0 && result.b == 0) {
            result.c = 0;
        } else if (result.a >= result.b) {
            result.c = -1;
        } else {
            result.c = 1;
        }

        return result;
    }
}
