/*
 * Contract for a file cache keyed by Glide keys: get may return null on a miss, put stores through
 * a Writer, and clear empties the cache.
 */
package app.cache2;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;

import java.io.File;

public interface DiskCache {

    public interface Writer {
    }

    @Nullable
    File get(Key key);

    void put(Key key, Writer writer);

    void clear();

    public interface Editor {
    }
}
