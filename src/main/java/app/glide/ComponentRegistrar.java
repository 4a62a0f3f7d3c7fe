/*
 * Contract for a module that adds or replaces components in Glide's Registry, given the app
 * Context.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.bumptech.glide.Glide;

@Deprecated
public interface ComponentRegistrar {
    void registerComponents(@NonNull Context context, @NonNull Glide imageCacheManager, @NonNull Registry componentRegistry);
}
