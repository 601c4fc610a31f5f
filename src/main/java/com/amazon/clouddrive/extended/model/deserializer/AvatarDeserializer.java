/*
 * Reads one JSON object into an Avatar. The base deserializer creates the empty Avatar and loops
 * over its fields. AvatarFieldDeserializer sets the node id and colour as strings and reads the
 * nested photo object. Every other field is skipped.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.Avatar;
import com.amazon.clouddrive.extended.model.GroupCoverPhoto;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link Avatar}.
 */
public class AvatarDeserializer extends AbstractDeserializer<Avatar, Avatar> {

    public static final JsonDeserializer<Avatar> INSTANCE = new AvatarDeserializer();

    public static class AvatarFieldDeserializer implements JsonFieldDeserializer<Avatar> {

        @Override
        public <U extends Avatar> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("avatarNodeId".equals(fieldName)) {
                value.setAvatarNodeId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("color".equals(fieldName)) {
                value.setColor(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("photo".equals(fieldName)) {
                // The photo value is a nested object, parsed by the same GroupCoverPhoto
                // deserializer that ContactDeserializer uses for coverPhoto.
                value.setPhoto(GroupCoverPhotoDeserializer.INSTANCE.deserialize(jp));
                return true;
            }
            // An unrecognised field returns false, so the base class skips its whole value.
            return false;
        }
    }

    public AvatarDeserializer() {
        super(new AvatarFieldDeserializer());
    }

    @Override
    public Avatar createValue() {
        return new Avatar();
    }
}
