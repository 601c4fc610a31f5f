/*
 * Builds a ReUpdateNode from a JSON object by supplying AbstractDeserializer with a factory for
 * empty instances and a field handler that fills the id, md5, requestedTimestamp and type strings.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.ReUpdateNode;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public class ReUpdateNodeDeserializer extends AbstractDeserializer<ReUpdateNode, ReUpdateNode> {

    public ReUpdateNodeDeserializer() {
        super(new ReUpdateNodeFieldDeserializer());
    }

    @Override
    public ReUpdateNode createValue() {
        return new ReUpdateNode();
    }

    public static class ReUpdateNodeFieldDeserializer implements JsonFieldDeserializer<ReUpdateNode> {

        @Override
        public <U extends ReUpdateNode> boolean handleField(JsonParser parser, String fieldName, U value)
                throws IOException {
            // Each known name reads its value as a string and returns true; any other name returns
            // false and leaves the value unread.
            if ("id".equals(fieldName)) {
                value.setId(SimpleDeserializers.deserializeString(parser));
                return true;
            } else if ("md5".equals(fieldName)) {
                value.setMd5(SimpleDeserializers.deserializeString(parser));
                return true;
            } else if ("requestedTimestamp".equals(fieldName)) {
                value.setRequestedTimestamp(SimpleDeserializers.deserializeString(parser));
                return true;
            } else if ("type".equals(fieldName)) {
                value.setType(SimpleDeserializers.deserializeString(parser));
                return true;
            }
            return false;
        }
    }
}
