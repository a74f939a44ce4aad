package com.bumptech.glide.load.engine.b;

import com.bumptech.glide.util.pool.FactoryPools;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Creates the pooled digest holders of {@link l}, each around a fresh SHA-256 MessageDigest.
 */
final class k implements FactoryPools.Factory<l.a_2> {
    final l a;

    k(l owner) {
        this.a = owner;
    }

    @Override
    public l.a_2 create() {
        try {
            return new l.a_2(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
