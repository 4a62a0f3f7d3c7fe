/*
 * Maps Glide keys to hex SHA-256 strings used as disk cache keys. Results are kept in a 1000-entry
 * LRU map that is locked by synchronizing on the map itself. Hashing runs outside that lock with a
 * MessageDigest borrowed from a thread-safe pool of up to ten, so each caller works on its own
 * digest.
 */
package app.cache2;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.Util;
import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SafeKeyGenerator {
    /**
     * The 1000 counts entries, since LruCache weighs each value as 1 by default.
     */
    public final LruCache<Key, String> keyCache = new LruCache<>(1000L);
    /**
     * Holders are created on demand when the pool is empty; SHA-256 is available on every Java
     * platform, so the checked exception is rethrown unchecked rather than declared.
     */
    public final Pools.Pool<DigestHolder> digestPool =
            FactoryPools.threadSafe(
                    10,
                    new FactoryPools.Factory<DigestHolder>() {
                        @Override
                        public DigestHolder create() {
                            try {
                                return new DigestHolder(MessageDigest.getInstance("SHA-256"));
                            } catch (NoSuchAlgorithmException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    });

    public String getSafeKey(Key key) {
        String safeKey;
        synchronized (keyCache) {
            safeKey = keyCache.get(key);
        }
        // The lock is released before hashing, so two threads that miss on the same key may both
        // hash it; they get the same string, and the later put just overwrites it.
        if (safeKey == null) {
            DigestHolder digestHolder = digestPool.acquire();
            Preconditions.checkNotNull(digestHolder, "Argument must not be null");
            try {
                // The key writes its identifying bytes into the digest; digest() returns the
                // 32-byte hash, 64 hex characters, and resets the digest so the holder can be
                // reused.
                key.updateDiskCacheKey(digestHolder.messageDigest);
                safeKey = Util.sha256BytesToHex(digestHolder.messageDigest.digest());
            } finally {
                // The release sits in finally, so the holder goes back to the pool even when the
                // key's update throws.
                digestPool.release(digestHolder);
            }
        }

        // This runs for hits as well as misses; storing the same string again leaves the mapping
        // unchanged.
        synchronized (keyCache) {
            keyCache.put(key, safeKey);
        }
        return safeKey;
    }

    /**
     * Pooled wrapper around one MessageDigest; FactoryPools reads its StateVerifier to track the
     * holder's pooled state.
     */
    public static final class DigestHolder implements FactoryPools.Poolable {
        public final StateVerifier digestFactory = StateVerifier.newInstance();

        public final MessageDigest messageDigest;

        public DigestHolder(MessageDigest messageDigest) {
            this.messageDigest = messageDigest;
        }

        @Override
        @NonNull
        public StateVerifier getVerifier() {
            return digestFactory;
        }
    }
}
