/*
 * Reads a GroupCoverPhoto from JSON. nodeId and ownerId are read as strings, and cropBox is a
 * nested object handed whole to CropBoxDeserializer.INSTANCE. GroupDeserializer and
 * GroupEventResponseDeserializer reuse this class's shared INSTANCE for cover photos.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.CropBox;
import com.amazon.clouddrive.extended.model.GroupCoverPhoto;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link GroupCoverPhoto}.
 */
public class GroupCoverPhotoDeserializer extends AbstractDeserializer<GroupCoverPhoto, GroupCoverPhoto> {

    public static final JsonDeserializer<GroupCoverPhoto> INSTANCE = new GroupCoverPhotoDeserializer();

    public static class GroupCoverPhotoFieldDeserializer implements JsonFieldDeserializer<GroupCoverPhoto> {

        @Override
        public <U extends GroupCoverPhoto> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            // Exact, case-sensitive matching. Each branch consumes its value and returns true.
            if ("nodeId".equals(fieldName)) {
                value.setNodeId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("ownerId".equals(fieldName)) {
                value.setOwnerId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("cropBox".equals(fieldName)) {
                // The nested deserializer reads the entire cropBox object from the parser's
                // current position before control returns here.
                value.setCropBox(CropBoxDeserializer.INSTANCE.deserialize(jp));
                return true;
            }
            // Unrecognised names return false.
            return false;
        }
    }

    public GroupCoverPhotoDeserializer() {
        super(new GroupCoverPhotoFieldDeserializer());
    }

    @Override
    public GroupCoverPhoto createValue() {
        // New, empty cover photo per call.
        return new GroupCoverPhoto();
    }
}
