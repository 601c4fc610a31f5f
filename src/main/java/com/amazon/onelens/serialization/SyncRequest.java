/*
 * Models the client's opening sync message, whose only content is an Estimator. The Estimator
 * serializes itself into a tagged buffer: a leading int tag tells the reader whether an explicit
 * minimum size or a serialized strata estimator follows.
 */
package com.amazon.onelens.serialization;

import com.amazon.adrive.setrec.ibf.StrataEstimator;

import java.nio.ByteBuffer;

public final class SyncRequest {
    public interface Estimator {
        ByteBuffer serialize(final ProtocolVersion protoVersion);
    }

    /**
     * An explicitly given minimum size.
     */
    public static final class ExplicitSize implements Estimator {
        private final int minSize;

        public ExplicitSize(final int minSize) {
            this.minSize = minSize;
        }

        @Override
        public ByteBuffer serialize(final ProtocolVersion protoVersion) {
            // Always 8 bytes, tag 1 and then minSize; for example, a minSize of 50 gives the ints
            // 1 and 50.
            final ByteBuffer serialized = ByteBuffer.allocate(8);
            serialized.putInt(1);
            serialized.putInt(minSize);
            serialized.flip();
            return serialized;
        }
    }

    public static final class EstimatedSize implements Estimator {
        private final StrataEstimator clientEstimator;

        public EstimatedSize(final StrataEstimator clientEstimator) {
            this.clientEstimator = clientEstimator;
        }

        @Override
        public ByteBuffer serialize(final ProtocolVersion protoVersion) {
            // serialize the client's strata estimator
            final ByteBuffer encodedEstimator = protoVersion.IBF_SERIALIZER.serializeStrataEstimator(clientEstimator);

            // create a bytebuffer to hold the whole thing
            final ByteBuffer bb = ByteBuffer.allocate(encodedEstimator.remaining() + 4);
            // Tag 2 uses the 4 extra bytes of the allocation, and put reads encodedEstimator up to
            // its limit.
            bb.putInt(2);
            bb.put(encodedEstimator);
            bb.flip();

            return bb;
        }
    }

    public final Estimator estimator;

    public SyncRequest(final Estimator estimator) {
        this.estimator = estimator;
    }
}
