/*
 * Reads the fields of a batch node response from JSON. For a recognized field name it runs the
 * matching list reader on the parser and stores the result on the given response object; for any
 * other name it returns false without reading.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.BatchNodeResponse;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public class BatchNodeResponseFieldDeserializer implements JsonFieldDeserializer<BatchNodeResponse> {
    @Override
    public <U extends BatchNodeResponse> boolean handleField(JsonParser parser, String fieldName, U result) throws IOException {
        if ("errors".equals(fieldName)) {
            result.setErrors(BatchNodeErrorListDeserializer.INSTANCE.deserialize(parser));
            return true;
        } else if ("nodes".equals(fieldName)) {
            // Nodes are read with the shared extended node list reader.
            result.setNodes(ExtendedDeserializers.LIST_NODE_EXTENDED_DESERIALIZER.deserialize(parser));
            return true;
        } else if ("groupCollections".equals(fieldName)) {
            result.setGroupCollections(GroupCollectionListDeserializer.INSTANCE.deserialize(parser));
            return true;
        }
        return false;
    }
}
