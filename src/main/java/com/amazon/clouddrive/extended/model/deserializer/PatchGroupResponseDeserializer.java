/*
 * Builds a PatchGroupResponse from JSON using the same field rules as a Group. The constructor
 * hands a Group field handler to AbstractDeserializer, and createValue supplies the concrete
 * response object to fill.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.Group;
import com.amazon.clouddrive.extended.model.PatchGroupResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Json deserializer class for {@link PatchGroupResponse}
 */
public class PatchGroupResponseDeserializer extends AbstractDeserializer<Group, PatchGroupResponse> {

    public static final JsonDeserializer<PatchGroupResponse> INSTANCE = new PatchGroupResponseDeserializer();

    /**
     * The override only calls the parent, so every key is handled exactly as
     * GroupFieldDeserializer handles it; patch-only keys would be matched here before falling back
     * to super.
     */
    public static class PatchGroupResponseFieldDeserializer extends GroupDeserializer.GroupFieldDeserializer {
        @Override
        public <U extends Group> boolean handleField(JsonParser p, String fieldName, U value) throws IOException {
            return super.handleField(p, fieldName, value);
        }
    }

    public PatchGroupResponseDeserializer() {
        super(new PatchGroupResponseFieldDeserializer());
    }

    /**
     * Returns a new, empty response on every call.
     */
    @Override
    public PatchGroupResponse createValue() {
        return new PatchGroupResponse();
    }
}
