/*
 * Fills the errorMap and message fields shared by bulk responses. The add/remove child and
 * trash/restore response deserializers in this package pass it to their base class so that both
 * get these fields.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.BulkResponse;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Base fields used in the BulkResponse chain
 */
public class BulkResponseFieldDeserializer implements JsonFieldDeserializer<BulkResponse> {
    @Override
    public <U extends BulkResponse> boolean handleField(JsonParser parser, String fieldName, U result) throws IOException {
        if ("errorMap".equals(fieldName)) {
            result.setErrorMap(ErrorMapDeserializer.INSTANCE.deserialize(parser));
            return true;
        } else if ("message".equals(fieldName)) {
            result.setMessage(SimpleDeserializers.deserializeString(parser));
            return true;
        }
        // Unknown names return false and leave the parser untouched.
        return false;
    }
}
