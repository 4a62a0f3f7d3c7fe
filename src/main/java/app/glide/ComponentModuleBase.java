package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import app.image.ComponentRegistry;
import app.image.ImageCacheManager;

/**
 * No-op default, so subclasses override only what they need.
 */
public abstract class ComponentModuleBase implements ComponentRegistrar {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull ImageCacheManager imageCacheManager, @NonNull ComponentRegistry componentRegistry) {
    }
}
