/*
 * Deserializes a batch remove node response. The shared batch node field handler fills its errors,
 * nodes and group collections, and createValue supplies the empty BatchRemoveNodeResponse that
 * those fields are written into.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.BatchNodeResponse;
import com.amazon.clouddrive.extended.model.BatchRemoveNodeResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;

public class BatchRemoveNodeResponseDeserializer extends AbstractDeserializer<BatchNodeResponse, BatchRemoveNodeResponse> {
    public static final JsonDeserializer<BatchRemoveNodeResponse> INSTANCE = new BatchRemoveNodeResponseDeserializer();

    public BatchRemoveNodeResponseDeserializer() {
        super(new BatchNodeResponseFieldDeserializer());
    }

    @Override
    public BatchRemoveNodeResponse createValue() {
        return new BatchRemoveNodeResponse();
    }
}
