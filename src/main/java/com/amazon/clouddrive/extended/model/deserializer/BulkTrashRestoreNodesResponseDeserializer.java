/*
 * Deserializes a bulk trash or restore nodes response. The shared bulk field handler supplies
 * errorMap and message, and createValue gives the new BulkTrashRestoreNodesResponse that receives
 * them.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.BulkResponse;
import com.amazon.clouddrive.extended.model.BulkTrashRestoreNodesResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;

public class BulkTrashRestoreNodesResponseDeserializer extends AbstractDeserializer<BulkResponse, BulkTrashRestoreNodesResponse> {
    public static final JsonDeserializer<BulkTrashRestoreNodesResponse> INSTANCE = new BulkTrashRestoreNodesResponseDeserializer();

    public BulkTrashRestoreNodesResponseDeserializer() {
        super(new BulkResponseFieldDeserializer());
    }

    @Override
    public BulkTrashRestoreNodesResponse createValue() {
        return new BulkTrashRestoreNodesResponse();
    }
}
