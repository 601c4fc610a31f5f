/*
 * Reads a ListSourcesResponse whose one recognised member, sources, becomes a list parsed element
 * by element with SourceInfoExtendedResponseDeserializer.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.ListSourcesResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.ListDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link ListSourcesResponse}.
 */
public class ListSourcesResponseDeserializer extends AbstractDeserializer<ListSourcesResponse, ListSourcesResponse> {

    /**
     * Shared instance for callers.
     */
    public static final JsonDeserializer<ListSourcesResponse> INSTANCE = new ListSourcesResponseDeserializer();

    public static class ListSourcesResponseFieldDeserializer implements JsonFieldDeserializer<ListSourcesResponse> {

        @Override
        public <U extends ListSourcesResponse> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("sources".equals(fieldName)) {
                // A new ListDeserializer per occurrence wraps the shared
                // SourceInfoExtendedResponseDeserializer instance. A repeated sources member calls
                // the setter again with the later list.
                value.setSources(new ListDeserializer<>(SourceInfoExtendedResponseDeserializer.INSTANCE).deserialize(jp));
                return true;
            }
            // Names other than sources return false with the parser untouched.
            return false;
        }
    }

    public ListSourcesResponseDeserializer() {
        super(new ListSourcesResponseFieldDeserializer());
    }

    @Override
    public ListSourcesResponse createValue() {
        // A fresh response per call keeps separate parses apart.
        return new ListSourcesResponse();
    }
}
