package com.bumptech.glide.load.engine.b;

import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

/**
 * Maps each key to its digest string, caching results and reusing pooled digest holders so hashing
 * does not allocate a fresh digest per call.
 */
public class l {
    /**
     * Holds at most 1000 key-to-digest entries; every access locks on this cache because the cache
     * itself is not guarded.
     */
    private final com.bumptech.glide.util.LruCache<com.bumptech.glide.load.Key, String> a = new com.bumptech.glide.util.LruCache<>(1000L);
    /**
     * Pool of up to 10 digest holders, created on demand by the given factory.
     */
    private final androidx.core.util.Pools.Pool<a_2> b = com.bumptech.glide.util.pool.FactoryPools.threadSafe(10, new k(this));

    // Returns the cached digest string for the key; computes it outside the lock on a miss.
    public String a(com.bumptech.glide.load.Key key) {
        String safeKey;
        // The lookup and the store take the lock separately so that hashing runs without blocking
        // other callers.
        synchronized(this.a) {
            safeKey = this.a.get(key);
        }

        // On a miss two threads may both compute the digest; each stores the same string, so the
        // race only costs repeated work.
        if (null == safeKey) {
            safeKey = this.b(key);
        }

        // Runs on hits as well as misses, so every call re-puts the entry.
        synchronized(this.a) {
            this.a.put(key, safeKey);
        }

        return safeKey;
    }

    /**
     * Feeds the key into a pooled digest and encodes the resulting bytes as a string.
     */
    private String b(com.bumptech.glide.load.Key key) {
        Object pooled = this.b.acquire();
        // Fails fast if the pool hands back null instead of a holder.
        com.bumptech.glide.util.Preconditions.checkNotNull(pooled);
        a_2 digestHolder = (a_2)pooled;

        String digest;
        try {
            key.updateDiskCacheKey(digestHolder.a);
            digest = Util.sha256BytesToHex(digestHolder.a.digest());
        } finally {
            // The pooled holder is returned even when hashing fails.
            this.b.release(digestHolder);
        }

        return digest;
    }

    /**
     * Pooled wrapper around one MessageDigest, plus the state object the pool needs for each
     * entry.
     */
    static final class a_2 implements com.bumptech.glide.util.pool.FactoryPools.Poolable {
        private final com.bumptech.glide.util.pool.StateVerifier b = com.bumptech.glide.util.pool.StateVerifier.newInstance();
        final MessageDigest a;

        a_2(MessageDigest messageDigest) {
            this.a = messageDigest;
        }

        @Override
        public com.bumptech.glide.util.pool.StateVerifier getVerifier() {
            return this.b;
        }
    }
}
