package com.amazon.onelens.serialization;

import com.amazon.adrive.setrec.ibf.IBF;
import com.amazon.adrive.setrec.ibf.IBFConfig;
import com.amazon.adrive.setrec.ibf.StrataEstimator;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Implements v3 of the IBF serialization format. This format collapses runs of empty buckets
 * and writes bucket indices as variable-length integers.
 */
public final class V3IBFSerializer implements IBFSerializer {
    /**
     * Size of a raw IBF key.
     */
    private static final int KEY_SIZE = 40;

    /**
     * Size of an IBF bucket checksum.
     */
    private static final int CHECK_SUM_SIZE = 8;

    @Override
    public IBF deserializeIBF(final IBFConfig config, final ByteBuffer buffer) {
        final long encodedBucketCount = VarInt.getVarInt(buffer);
        if (encodedBucketCount < 0 || encodedBucketCount >= Integer.MAX_VALUE) {
            throw new RuntimeException("Bucket count out of range");
        }
        final int bucketCount = (int) encodedBucketCount + 1;
        return IBF.createFromBuckets(config, new IBF.BucketSource() {
            @Override
            public int getBucketCount() {
                return bucketCount;
            }

            @Override
            public void emitTo(IBF.BucketSink sink) {
                byte[] rawKey = new byte[KEY_SIZE];
                byte[] checkSum = new byte[CHECK_SUM_SIZE];
                ByteBuffer rawKeyBuffer = ByteBuffer.wrap(rawKey);
                ByteBuffer checkSumBuffer = ByteBuffer.wrap(checkSum);

                for (int i = 0; i < bucketCount; i++) {
                    long b = VarInt.getVarInt(buffer);
                    if ((b & 1) == 0) {
                        // Repeated buckets
                        Arrays.fill(checkSum, (byte)0);
                        Arrays.fill(rawKey, (byte)0);
                        long runLength = b >> 1;
                        if (runLength < 0 || runLength >= bucketCount - i) {
                            throw new RuntimeException("Repeat count out of range");
                        }
                        int repeatCount = (int) runLength + 1;
                        for (int k = 0; k < repeatCount; k++) {
                            // Reset the buffers in case the sink advanced them
                            checkSumBuffer.clear();
                            rawKeyBuffer.clear();
                            sink.emitBucket(0, rawKeyBuffer, checkSumBuffer);
                        }
                        i += (repeatCount - 1);
                    } else {
                        // Actual bucket
                        int bucketIndex = (int) (b >> 1);
                        buffer.get(checkSumBuffer.array());
                        buffer.get(rawKeyBuffer.array());
                        checkSumBuffer.clear();
                        rawKeyBuffer.clear();
                        sink.emitBucket(bucketIndex, rawKeyBuffer, checkSumBuffer);
                    }
                }
            }
        });
    }

    private static final class ByteAccumulator {
        final List<byte[]> fragments = new ArrayList<>();
        int totalSize = 0;

        public void accumulate(ByteBuffer buffer) {
            byte[] fragment = new byte[buffer.remaining()];
            buffer.get(fragment);
            fragments.add(fragment);
            totalSize += fragment.length;
        }
    }

    private final static int VARINT_MAX_BYTES = (int)Math.ceil(Long.BYTES * Byte.SIZE / 7.0d);

    /**
     * A sink that generates compact IBF bucket representations, by eliding zero-ed buckets
     * and setting the low bit of a leading variable-length integer as a flag to indicate whether
     * to expect serialized checksum and key values. If the low bit is set, the high-order bits
     * are the index of the bucket. Otherwise, they are the number of consecutive empty buckets
     * minus one.
     */
    private final static class BucketSerializer implements IBF.BucketSink {
        private final ByteAccumulator accumulator;
        private final ByteBuffer encodeBuffer;
        private int emptyBuckets;

        public BucketSerializer(ByteAccumulator accumulator) {
            this.encodeBuffer = ByteBuffer.allocate(VARINT_MAX_BYTES
                    + KEY_SIZE
                    + CHECK_SUM_SIZE);
            this.accumulator = accumulator;
            this.emptyBuckets = 0;
        }

        @Override
        public void emitBucket(int bucketIndex, ByteBuffer rawKey, ByteBuffer checkSum) {
            if (bucketIndex == 0 && allZeroes(checkSum) && allZeroes(rawKey)) {
                // Empty buckets are only counted here and written as a single run later.
                emptyBuckets++;
            } else {
                flush();
                encodeBuffer.clear();
                VarInt.putVarInt(encodeBuffer, (((long)bucketIndex) << 1) | 1);
                encodeBuffer.put(checkSum);
                encodeBuffer.put(rawKey);
                encodeBuffer.flip();
                accumulator.accumulate(encodeBuffer);
            }
        }

        /**
         * Flushes the current sequence of empty buckets
         */
        public void flush() {
            if (emptyBuckets > 0) {
                encodeBuffer.clear();
                VarInt.putVarInt(encodeBuffer, ((long)(emptyBuckets - 1)) << 1);
                encodeBuffer.flip();
                accumulator.accumulate(encodeBuffer);
                emptyBuckets = 0;
            }
        }
    }

    /**
     * @return True if the buffer only includes zeroes.
     *
     * Note: This method does not modify the position on the given buffer.
     */
    static boolean allZeroes(ByteBuffer buffer) {
        ByteBuffer view = buffer.slice();
        while (view.remaining() > 0) {
            if (view.get() != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ByteBuffer serializeStrataEstimator(StrataEstimator strataEstimator) {
        final ByteAccumulator accumulator = new ByteAccumulator();
        strataEstimator.getIBFConfig();
        Collection<IBF.BucketSource> strata = strataEstimator.extractStrata();
        ByteBuffer sizeBuffer = ByteBuffer.allocate(VARINT_MAX_BYTES);
        VarInt.putVarInt(sizeBuffer, strata.size());
        sizeBuffer.flip();
        accumulator.accumulate(sizeBuffer);

        for (IBF.BucketSource stratum : strata) {
            BucketSerializer serializer = new BucketSerializer(accumulator);
            ByteBuffer bucketCountBuffer = ByteBuffer.allocate(VARINT_MAX_BYTES);
            VarInt.putVarInt(bucketCountBuffer, stratum.getBucketCount() - 1);
            bucketCountBuffer.flip();
            accumulator.accumulate(bucketCountBuffer);
            stratum.emitTo(serializer);
            serializer.flush();
        }
        ByteBuffer output = ByteBuffer.allocate(accumulator.totalSize);
        for (byte[] fragment : accumulator.fragments) {
            output.put(fragment);
        }
        accumulator.fragments.clear();
        accumulator.totalSize = 0;
        output.flip();
        return output;
    }
}
