package app.cache2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import e3.m_2;

import h3.l_2;
import h3.w_2;

import app.cache2.i_2;

public class MemoryCache extends b4.g_2<m_2, w_2<?>> implements i_2 {
    public i_2.a_2 listener;

    public MemoryCache(long size) {
        super(size);
    }

    @Override
    public int b(@Nullable w_2<?> item) {
        // A null item yields 1 instead of being dereferenced.
        return item == null ? 1 : item.b();
    }

    @Override
    public void c(@NonNull m_2 key, @Nullable w_2<?> oldValue) {
        // Nothing is forwarded without a listener or for a null oldValue; the cast requires
        // listener to be an l_2.
        if(listener != null && oldValue != null) {
            ((l_2) listener).e_4.a(oldValue, true);
        }
    }

    @Nullable
    public w_2<?> getEntry(@NonNull m_2 key, @Nullable w_2<?> entry) {
        return super.d(key, entry);
    }
}
