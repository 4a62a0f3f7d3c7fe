package app.cache2;

import e3.m_2;

import java.io.File;

/**
 * Stores nothing: get always returns null and put ignores the writer.
 */
public class NoOpDiskCache implements DiskCache {

    @Override
    public File get(m_2 key) {
        return null;
    }

    @Override
    public void put(m_2 key, Writer writer) {

    }

    @Override
    public void clear() {

    }
}
