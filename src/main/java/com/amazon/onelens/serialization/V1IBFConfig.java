/*
 * Supplies the hashing and folding rules of one IBF configuration, built on Guava's murmur3_128.
 * computeFold maps a larger on-wire IBF onto a smaller in-memory one by index modulo. Each
 * HashContext is stateful: assignBuckets must be called for a key before getBucketIndex and
 * getCheckSum, which derive four bucket indices and checksums from it.
 */
package com.amazon.onelens.serialization;

import com.amazon.adrive.setrec.ibf.IBF;
import com.amazon.adrive.setrec.ibf.IBFConfig;
import com.google.common.hash.HashFunction;
import com.google.common.hash.Hasher;
import com.google.common.hash.Hashing;

import java.nio.ByteBuffer;

/**
 * Static configuration for the encoding/decoding of an IBF
 */
final class V1IBFConfig implements IBFConfig {
    final static HashFunction HASH_FUNCTION = Hashing.murmur3_128();

    @Override
    public int[] computeFold(final int onWireSize, final int inMemorySize) {
        // For example, 8 wire cells folded to 4 give the map 0,1,2,3,0,1,2,3, while 8 to 3 throws;
        // an inMemorySize of 0 throws ArithmeticException.
        if (onWireSize % inMemorySize != 0) throw new IBF.NonFoldableIBFException("IBF not divisible by target size");
        final int[] foldMap = new int[onWireSize];
        for (int i = 0; i < onWireSize; i ++) foldMap[i] = i % inMemorySize;
        return foldMap;
    }

    @Override
    public IBFConfig.HashContext createHashContext() {
        return new IBFConfig.HashContext() {
            private final ByteBuffer checkSumBuffer = ByteBuffer.allocate(8);
            private final byte[] rawKey = new byte[40];
            private long hash;
            private int size;

            @Override
            public int getBucketIndex(final int idx) {
                if (idx < 0 || idx >= 4) throw new IndexOutOfBoundsException();

                // Each idx uses the mixed hash shifted by 0, 16, 32 or 48 bits; Java's % keeps the
                // dividend's sign, so -5 % 8 gives -5, which is then raised to 3.
                int index = (int)((hash >> (16 * idx)) % size);
                if (index < 0) {
                    index += size;
                }
                return index;
            }

            @Override
            public byte[] getCheckSum(final int idx) {
                if (idx < 0 || idx >= 4) throw new IndexOutOfBoundsException();

                // compute which checksum hash to create this is based on
                Hasher hasher = HASH_FUNCTION.newHasher();
                hasher.putBytes(rawKey);
                hasher.putByte((byte)idx);

                // reset the checksum buffer to copy the new hash into
                checkSumBuffer.clear();
                checkSumBuffer.putLong(hasher.hash().asLong());

                // The same backing array is returned every call, so the next call overwrites it;
                // callers must copy a checksum they want to keep.
                return checkSumBuffer.array();
            }

            @Override
            public void assignBuckets(final byte[] rawKey, final int size) {
                long hash = HASH_FUNCTION.hashBytes(rawKey).asLong();

                // mix the hash bits before picking the buckets
                hash = ((hash << 21) + (~hash));
                hash ^= (hash >>> 24);
                hash = ((hash << 3) + (hash << 8) + hash);
                hash ^= (hash >>> 14);
                hash = ((hash << 2) + (hash << 4) + hash);
                hash ^= (hash >>> 28);
                hash = ((hash << 31) + hash);

                this.hash = hash;
                this.size = size;

                // Only the first 40 bytes are kept, and a shorter key makes arraycopy throw.
                System.arraycopy(rawKey, 0, this.rawKey, 0, 40);
            }

            @Override
            public int getStratumFor(byte[] rawKey) {
                // The stratum is the count of trailing zero bits in the key's hash, and it is 64
                // when that hash is zero.
                return Long.numberOfTrailingZeros(HASH_FUNCTION.hashBytes(rawKey).asLong());
            }
        };
    }
}
