/*
 * Reads a GroupCollection from a JSON object. The three recognised fields, groupId, collectionId
 * and caption, are each read as a string and set as returned. createValue supplies the empty
 * object. GroupCollectionListDeserializer reuses the shared INSTANCE as its element parser.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.GroupCollection;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link GroupCollection}.
 */
public class GroupCollectionDeserializer extends AbstractDeserializer<GroupCollection, GroupCollection> {

    /**
     * Shared instance, also passed as the element deserializer for GroupCollection arrays.
     */
    public static final JsonDeserializer<GroupCollection> INSTANCE = new GroupCollectionDeserializer();

    public static class GroupCollectionFieldDeserializer implements JsonFieldDeserializer<GroupCollection> {

        @Override
        public <U extends GroupCollection> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            // Names are matched exactly. Each matched branch reads one string value and returns
            // true.
            if ("groupId".equals(fieldName)) {
                value.setGroupId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("collectionId".equals(fieldName)) {
                value.setCollectionId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("caption".equals(fieldName)) {
                value.setCaption(SimpleDeserializers.deserializeString(jp));
                return true;
            }
            // Any other name returns false.
            return false;
        }
    }

    public GroupCollectionDeserializer() {
        super(new GroupCollectionFieldDeserializer());
    }

    @Override
    public GroupCollection createValue() {
        // New collection object per call.
        return new GroupCollection();
    }
}
