/*
 * Holds only a field handler that copies a reaction's string fields into a
 * CreateReactionResponse.Builder through its with-methods. The class has no INSTANCE or
 * createValue and cannot be instantiated, so a caller must supply the builder to handleField.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.CreateReactionResponse;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Reads the fields of a reaction into a {@link CreateReactionResponse.Builder}.
 */
public final class ReactionDeserializer {

    /**
     * Works on the builder rather than the response, and the with-methods' return values are
     * ignored, so the builder must update itself in place for the values to stick.
     */
    public static class ReactionFieldDeserializer implements JsonFieldDeserializer<CreateReactionResponse.Builder> {

        @Override
        public <U extends CreateReactionResponse.Builder> boolean handleField(JsonParser jp, String fieldName, U value)
                throws IOException {
            // Seven names are recognized, all as strings; any other returns false with jp unmoved.
            if ("reactionId".equals(fieldName)) {
                value.withReactionId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("groupId".equals(fieldName)) {
                value.withGroupId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("kind".equals(fieldName)) {
                value.withKind(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("text".equals(fieldName)) {
                value.withText(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("topic".equals(fieldName)) {
                value.withTopic(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("createdBy".equals(fieldName)) {
                value.withCreatedBy(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("createdDate".equals(fieldName)) {
                value.withCreatedDate(SimpleDeserializers.deserializeString(jp));
                return true;
            }
            return false;
        }
    }

    /**
     * The private constructor blocks instances; only the static nested handler class can be used.
     */
    private ReactionDeserializer() {
    }
}
