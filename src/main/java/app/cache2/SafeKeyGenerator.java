package app.cache2;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import e3.m_2;

import app.lzma.JsonUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Turns cache keys into strings from their SHA-256 digest, remembering results in keyCache, which
 * is created with a limit of 1000.
 */
public class SafeKeyGenerator {
    public final b4.g_2<m_2, String> keyCache = new b4.g_2<>(1000L);
    public final Pools.Pool<DigestHolder> digestPool =
            c4.a_2.a(
                    10,
                    new c4.a_2.b_2() {
                        @Override
                        public DigestHolder a() {
                            try {
                                return new DigestHolder(MessageDigest.getInstance("SHA-256"));
                            } catch (NoSuchAlgorithmException e) {
                                // Every Java platform must provide SHA-256, so this is not
                                // expected to occur.
                                throw new RuntimeException(e);
                            }
                        }
                    });

    public String getSafeKey(m_2 key) {
        String safeKey;
        // Only cache access is locked; hashing runs outside, so two threads may compute the same
        // key at once, giving the same result.
        synchronized (keyCache) {
            safeKey = keyCache.a(key);
        }
        if (safeKey == null) {
            DigestHolder digestHolder = digestPool.acquire();
            JsonUtil.ensureNotNull(digestHolder, "Argument must not be null");
            try {
                key.updateDiskCacheKey(digestHolder.messageDigest);
                // digest() also resets the MessageDigest, so the holder goes back to the pool
                // clean.
                safeKey = b4.j_2.m(digestHolder.messageDigest.digest());
            } finally {
                // Returned in finally so a throwing updateDiskCacheKey does not take a holder out
                // of the pool.
                digestPool.release(digestHolder);
            }
        }

        // Runs on hits too, storing the same value again.
        synchronized (keyCache) {
            keyCache.d(key, safeKey);
        }
        return safeKey;
    }

    public static final class DigestHolder implements c4.a_2.d_2 {
        public final c4.d_2 digestFactory = new c4.d_2.b_2();

        public final MessageDigest messageDigest;

        public DigestHolder(MessageDigest messageDigest) {
            this.messageDigest = messageDigest;
        }

        @Override
        @NonNull
        public c4.d_2 c() {
            return digestFactory;
        }
    }
}
