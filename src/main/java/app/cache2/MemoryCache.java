/*
 * Holds Glide resources in a size-bounded LRU map that also serves as Glide's memory cache. Each
 * entry's weight comes from getSize, evictions go to the registered removal listener, and
 * trimMemory shrinks or empties the map according to the system's trim level.
 */
package app.cache2;

import android.content.ComponentCallbacks2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.LruCache;

public class MemoryCache extends LruCache<Key, Resource<?>> implements com.bumptech.glide.load.engine.cache.MemoryCache {
    public ResourceRemovedListener listener;

    public MemoryCache(long size) {
        super(size);
    }

    @Override
    public int getSize(@Nullable Resource<?> item) {
        // A null value still weighs 1, so it takes a slot; otherwise the resource's own size
        // counts against the limit passed to the constructor.
        return item == null ? 1 : item.getSize();
    }

    @Override
    public void onItemEvicted(@NonNull Key key, @Nullable Resource<?> oldValue) {
        // Nothing is forwarded without a listener or for a null oldValue.
        if(listener != null && oldValue != null) {
            listener.onResourceRemoved(oldValue);
        }
    }

    @Nullable
    public Resource<?> getEntry(@NonNull Key key, @Nullable Resource<?> entry) {
        // Stores entry under key through LruCache.put and returns the value it replaced, or null;
        // going over the limit evicts older entries, which then reach onItemEvicted.
        return super.put(key, entry);
    }

    @Override
    public void setResourceRemovedListener(@NonNull ResourceRemovedListener listener) {
        this.listener = listener;
    }

    @Override
    public void trimMemory(int level) {
        // In the background everything goes; while the UI is hidden or memory is critical, half.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            clearMemory();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
                || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            // Example: with a 64 MB limit, least recently used entries are evicted until the total
            // is at most 32 MB, while the limit itself stays 64 MB.
            trimToSize(getMaxSize() / 2);
        }
    }
}
