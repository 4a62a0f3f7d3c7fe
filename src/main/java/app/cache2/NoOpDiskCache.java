/*
 * Turns disk caching off: get always returns null, so every lookup misses, and put and clear do
 * nothing.
 */
package app.cache2;

import com.bumptech.glide.load.Key;

import java.io.File;

public class NoOpDiskCache implements DiskCache {

    @Override
    public File get(Key key) {
        return null;
    }

    @Override
    public void put(Key key, Writer writer) {

    }

    @Override
    public void clear() {

    }
}
