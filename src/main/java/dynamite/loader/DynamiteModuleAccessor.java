package dynamite.loader;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Default static dynamite module methods accessor.
 */
public final class DynamiteModuleAccessor implements DynamiteModule.b_2.b_3 {

    public DynamiteModuleAccessor() {
    }

    /**
     * Passes straight to DynamiteModule; a is the remote lookup and b the local one.
     */
    @Override
    public final int a(Context context, String moduleId, boolean isRemote) throws DynamiteModule.a_2 {
        return DynamiteModule.d(context, moduleId, isRemote);
    }

    @Override
    public final int b(Context context, String moduleId) {
        return DynamiteModule.a(context, moduleId);
    }
}
