/*
 * Gives Glide module subclasses a registerComponents that registers nothing, so they override only
 * the hooks they need.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.bumptech.glide.Glide;

public abstract class ComponentModuleBase implements ComponentRegistrar {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide imageCacheManager, @NonNull Registry componentRegistry) {
    }
}
