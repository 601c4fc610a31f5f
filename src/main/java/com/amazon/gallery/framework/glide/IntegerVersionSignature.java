/*
 * Glide cache key whose identity is only an integer version. Equal versions give equal keys and
 * hash codes, and the version is written into the disk-cache digest, so a different version gives
 * a different cache key.
 */
package com.amazon.gallery.framework.glide;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Cache key signature built from an integer version.
 */
public class IntegerVersionSignature implements Key {
    public int currentVersion;

    public IntegerVersionSignature(int currentVersion) {
        this.currentVersion = currentVersion;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IntegerVersionSignature && this.currentVersion == ((IntegerVersionSignature) o).currentVersion;
    }

    @Override
    public int hashCode() {
        return currentVersion;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // putInt writes the version as four big-endian bytes at the start of the buffer, and the
        // whole 32-byte array is fed to the digest.
        messageDigest.update(
                ByteBuffer.allocate(32)   // 8 times the current number of bytes
                        .putInt(currentVersion)
                        .array());
    }
}
