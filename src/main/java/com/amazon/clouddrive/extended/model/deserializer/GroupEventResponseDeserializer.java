/*
 * Reads a GroupEventResponse from JSON. eventId, kind and createdDate are read as strings. covers
 * is an array of GroupCoverPhoto, each element parsed by the shared GroupCoverPhotoDeserializer.
 * createValue supplies the empty response, and the field handler fills it.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.GroupCoverPhoto;
import com.amazon.clouddrive.extended.model.GroupEventResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.ListDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link GroupEventResponse}.
 */
public class GroupEventResponseDeserializer extends AbstractDeserializer<GroupEventResponse, GroupEventResponse> {

    public static final JsonDeserializer<GroupEventResponse> INSTANCE = new GroupEventResponseDeserializer();

    public static class GroupEventResponseFieldDeserializer implements JsonFieldDeserializer<GroupEventResponse> {

        @Override
        public <U extends GroupEventResponse> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            // Exact name matching. Each matched branch reads one value and returns true.
            if ("eventId".equals(fieldName)) {
                value.setEventId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("kind".equals(fieldName)) {
                value.setKind(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("createdDate".equals(fieldName)) {
                // createdDate is kept as the string read; no conversion happens here.
                value.setCreatedDate(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("covers".equals(fieldName)) {
                // A new ListDeserializer wraps the shared cover-photo deserializer and reads the
                // whole covers array from the current parser position.
                value.setCovers(new ListDeserializer<>(GroupCoverPhotoDeserializer.INSTANCE).deserialize(jp));
                return true;
            }
            // Unrecognised names return false.
            return false;
        }
    }

    public GroupEventResponseDeserializer() {
        super(new GroupEventResponseFieldDeserializer());
    }

    @Override
    public GroupEventResponse createValue() {
        // New response per call.
        return new GroupEventResponse();
    }
}
