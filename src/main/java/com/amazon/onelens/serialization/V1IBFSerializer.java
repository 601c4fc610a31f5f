package com.amazon.onelens.serialization;

import com.amazon.adrive.setrec.ibf.IBF;
import com.amazon.adrive.setrec.ibf.IBFConfig;
import com.amazon.adrive.setrec.ibf.StrataEstimator;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;

/**
 * An uncompressed IBF serialization scheme that writes every bucket in full.
 */
public final class V1IBFSerializer implements IBFSerializer {
    /**
     * Size of a raw IBF key.
     */
    private static final int KEY_SIZE = 40;

    /**
     * Size of an IBF bucket checksum.
     */
    private static final int CHECK_SUM_SIZE = 8;

    /**
     * Size of serialized individual IBF bucket.
     */
    private static final int BUCKET_SIZE = Integer.BYTES     // Key size (for sanity checks)
                                         + Integer.BYTES     // Bucket index
                                         + CHECK_SUM_SIZE
                                         + KEY_SIZE;

    /**
     * Serializes an IBF source into a {@link ByteBuffer}, returning the buffer in the flipped state.
     *
     * @param config The IBF configuration
     * @param source The source of buckets to serialize.
     * @return The serialized data in a ready-to-read byte buffer.
     */
    private ByteBuffer serializeIBF(IBFConfig config, IBF.BucketSource source) {
        /*
         * Note: it would be more efficient to write directly
         * to one big buffer, but would require buffer compaction or computing serialized bucket sizes
         * ahead of time.
         */
        ArrayList<ByteBuffer> buckets = new ArrayList<>(source.getBucketCount());
        source.emitTo((bucketIndex, rawKey, checkSum) -> {
            ByteBuffer buffer = ByteBuffer.allocate(BUCKET_SIZE);
            buffer.putInt(KEY_SIZE);
            buffer.putInt(bucketIndex);
            buffer.put(checkSum);
            buffer.put(rawKey);
            buffer.flip();
            buckets.add(buffer);
        });
        final int totalSize = Integer.BYTES * 2 + buckets.stream().mapToInt(ByteBuffer::remaining).sum();
        ByteBuffer buffer = ByteBuffer.allocate(totalSize);
        buffer.putInt(source.getBucketCount());
        buffer.putInt(KEY_SIZE);
        for (ByteBuffer bucket : buckets) {
            buffer.put(bucket);
        }
        buffer.flip();
        return buffer;
    }

    @Override
    public IBF deserializeIBF(final IBFConfig config, ByteBuffer buffer) {
        final int bucketCount = buffer.getInt();
        final int keySize = buffer.getInt();
        if (keySize != KEY_SIZE) {
            throw new RuntimeException("Mismatched key size");
        }
        if (bucketCount < 0 || bucketCount > buffer.remaining() / BUCKET_SIZE) {
            throw new RuntimeException("Bucket count out of range");
        }
        return IBF.createFromBuckets(config, new IBF.BucketSource() {
            @Override
            public int getBucketCount() {
                return bucketCount;
            }

            @Override
            public void emitTo(IBF.BucketSink sink) {
                ByteBuffer rawKeyBuffer = ByteBuffer.allocate(KEY_SIZE);
                ByteBuffer checkSumBuffer = ByteBuffer.allocate(CHECK_SUM_SIZE);
                for (int i = 0; i < bucketCount; i++) {
                    int size = buffer.getInt();
                    if (size != KEY_SIZE) {
                        throw new RuntimeException("Mismatched key size");
                    }
                    int bucketIndex = buffer.getInt();
                    buffer.get(checkSumBuffer.array());
                    buffer.get(rawKeyBuffer.array());
                    sink.emitBucket(bucketIndex, rawKeyBuffer, checkSumBuffer);
                    rawKeyBuffer.clear();
                    checkSumBuffer.clear();
                }
            }
        });
    }

    @Override
    public ByteBuffer serializeStrataEstimator(StrataEstimator strataEstimator) {
        IBFConfig config = strataEstimator.getIBFConfig();
        Collection<IBF.BucketSource> strata = strataEstimator.extractStrata();
        final int strataCount = strata.size();
        ArrayList<ByteBuffer> rawStrata = new ArrayList<>(strataCount);
        int size = Integer.BYTES * 2;     // Key size and strata count
        for (IBF.BucketSource stratum : strata) {
            ByteBuffer rawStratum = serializeIBF(config, stratum);
            size += rawStratum.remaining();
            rawStrata.add(rawStratum);
        }
        ByteBuffer output = ByteBuffer.allocate(size);
        output.putInt(KEY_SIZE);       // Here for error checking
        output.putInt(strataCount);
        for (ByteBuffer rawStratum : rawStrata) {
            output.put(rawStratum);
        }
        output.flip();
        return output;
    }
}
