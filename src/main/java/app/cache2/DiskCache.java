package app.cache2;

import androidx.annotation.Nullable;

import e3.m_2;

import java.io.File;

/**
 * get may return null, meaning nothing is available for that key.
 */
public interface DiskCache {

    public interface Writer {
    }

    @Nullable
    File get(m_2 key);

    void put(m_2 key, Writer writer);

    void clear();

    public interface Editor {
    }
}
