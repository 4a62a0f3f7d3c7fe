package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import app.image.ComponentRegistry;
import app.image.ImageCacheManager;

@Deprecated
public interface ComponentRegistrar {
    void registerComponents(@NonNull Context context, @NonNull ImageCacheManager imageCacheManager, @NonNull ComponentRegistry componentRegistry);
}
