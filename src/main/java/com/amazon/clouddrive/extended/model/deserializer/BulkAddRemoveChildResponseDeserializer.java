/*
 * Deserializes a bulk add or remove child response. The generic bulk field handler fills its
 * errorMap and message, and createValue supplies the fresh BulkAddRemoveChildResponse instance
 * that receives those values.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.BulkAddRemoveChildResponse;
import com.amazon.clouddrive.extended.model.BulkResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;

public class BulkAddRemoveChildResponseDeserializer extends AbstractDeserializer<BulkResponse, BulkAddRemoveChildResponse> {
    public static final JsonDeserializer<BulkAddRemoveChildResponse> INSTANCE = new BulkAddRemoveChildResponseDeserializer();

    public BulkAddRemoveChildResponseDeserializer() {
        super(new BulkResponseFieldDeserializer());
    }

    @Override
    public BulkAddRemoveChildResponse createValue() {
        return new BulkAddRemoveChildResponse();
    }
}
