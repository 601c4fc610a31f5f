/*
 * Builds a PatchGroupCollectionResponse from JSON using the same field rules as a GroupCollection.
 * The constructor hands the group-collection field handler to AbstractDeserializer, and
 * createValue supplies the concrete response object to fill.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.GroupCollection;
import com.amazon.clouddrive.extended.model.PatchGroupCollectionResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Json deserializer class for {@link PatchGroupCollectionResponse}
 */
public class PatchGroupCollectionResponseDeserializer extends AbstractDeserializer<GroupCollection, PatchGroupCollectionResponse> {

    public static final JsonDeserializer<PatchGroupCollectionResponse> INSTANCE = new PatchGroupCollectionResponseDeserializer();

    /**
     * Only delegates to the parent handler, so keys are parsed exactly as for a GroupCollection;
     * patch-only keys would be checked here before the super call.
     */
    public static class PatchGroupCollectionResponseFieldDeserializer extends GroupCollectionDeserializer.GroupCollectionFieldDeserializer{
        @Override
        public <U extends GroupCollection> boolean handleField(JsonParser p, String fieldName, U value) throws IOException {
            return super.handleField(p, fieldName, value);
        }
    }

    public PatchGroupCollectionResponseDeserializer() {
        super(new PatchGroupCollectionResponseFieldDeserializer());
    }

    /**
     * Returns a new, empty response on every call, so results never share state.
     */
    @Override
    public PatchGroupCollectionResponse createValue() {
        return new PatchGroupCollectionResponse();
    }
}
