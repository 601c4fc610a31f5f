package com.amazon.onelens.serialization;

import com.amazon.adrive.setrec.ibf.IBF;
import com.amazon.adrive.setrec.ibf.IBFConfig;
import com.amazon.adrive.setrec.ibf.StrataEstimator;

import java.nio.ByteBuffer;

/**
 * An interface for serializing {@link IBF}s and {@link StrataEstimator}s.
 */
public interface IBFSerializer {
    /**
     * Deserializes the given {@link ByteBuffer} to an {@link IBF}.
     *
     * @param cfg the {@link IBFConfig} required when constructing the {@link IBF}.
     * @param serializedIBF a {@link ByteBuffer} containing a serialized representation of an
     * {@link IBF}.
     * @return an {@link IBF} which contains the data from the serialized representation.
     */
    IBF deserializeIBF(IBFConfig cfg, ByteBuffer serializedIBF);

    /**
     * Serializes a given {@link StrataEstimator} to bytes.
     *
     * @param strata the {@link StrataEstimator} to be serialized.
     * @return a serialized representation of the data in the {@link StrataEstimator}.
     */
    ByteBuffer serializeStrataEstimator(StrataEstimator strata);
}
