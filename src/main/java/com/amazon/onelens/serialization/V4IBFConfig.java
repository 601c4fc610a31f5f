package com.amazon.onelens.serialization;

import com.amazon.adrive.setrec.ibf.IBF;
import com.amazon.adrive.setrec.ibf.IBFConfig;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * The v4 IBF configuration.
 *
 * <ul>
 *     <li>Bucket indices, checksums and strata are all derived from MD5 digests
 *     <li>This IBF is foldable meaning foldedIndex = (unfoldedIndex % foldedSize)
 * </ul>
 */
final class V4IBFConfig implements IBFConfig {
    /** Size of a raw IBF key */
    private static final int KEY_SIZE = 40;

    /** Size of a bucket checksum */
    private static final int CHECK_SUM_SIZE = 8;

    /** Number of hashes per key */
    private static final int HASH_COUNT = 4;

    static MessageDigest newMD5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("No SPI provides MD5");
        }
    }

    /** A hash context that supports hashing using MD5 */
    private static final class HashContext implements IBFConfig.HashContext {
        private int size;
        private final MessageDigest md5 = newMD5();
        private final byte[] rawKey = new byte[KEY_SIZE];
        private final ByteBuffer hash = ByteBuffer.allocate(16);

        @Override
        public int getBucketIndex(int i) {
            if (i < 0 || i >= HASH_COUNT) {
                throw new IndexOutOfBoundsException();
            }
            int index = 0x7FFFFFFF & hash.getInt(i * Integer.BYTES);
            return index % size;
        }

        @Override
        public byte[] getCheckSum(int i) {
            if (i < 0 || i >= HASH_COUNT) {
                throw new IndexOutOfBoundsException();
            }
            md5.update(rawKey);
            md5.update((byte)i);
            return Arrays.copyOfRange(md5.digest(), 0, CHECK_SUM_SIZE);
        }

        @Override
        public void assignBuckets(byte[] key, int ibfSize) {
            System.arraycopy(key, 0, rawKey, 0, rawKey.length);
            hash.clear();
            hash.put(md5.digest(key));
            this.size = ibfSize;
        }

        @Override
        public int getStratumFor(byte[] key) {
            byte[] digest = md5.digest(key);
            // An all-zero digest falls into the highest stratum, the digest length in bits
            int stratum = digest.length * Byte.SIZE;
            for (int i = 0; i < digest.length; i++) {
                byte b = digest[digest.length - 1 - i];
                if (b != 0) {
                    stratum = i * Byte.SIZE + Integer.numberOfTrailingZeros(b);
                    break;
                }
            }
            return stratum;
        }
    }

    @Override
    public int[] computeFold(int ibfSize, int targetSize) {
        if (ibfSize % targetSize != 0) {
            throw new IBF.NonFoldableIBFException("IBF not divisible by target size");
        }
        int[] folds = new int[ibfSize];
        for (int i = 0; i < ibfSize; i++) {
            folds[i] = i % targetSize;
        }
        return folds;
    }

    @Override
    public IBFConfig.HashContext createHashContext() {
        return new HashContext();
    }
}
