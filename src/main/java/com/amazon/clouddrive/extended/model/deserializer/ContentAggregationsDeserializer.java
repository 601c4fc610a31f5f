/*
 * Reads one JSON object into ContentAggregations, a set of five counts for albums, photos, videos,
 * reactions and events. The base deserializer creates the empty value and runs the field loop.
 * Each count is read through a helper that turns a missing number into zero, so every count field
 * ends up as a plain long. Unrecognised fields are skipped.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.ContentAggregations;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link ContentAggregations}.
 */
public class ContentAggregationsDeserializer extends AbstractDeserializer<ContentAggregations, ContentAggregations> {

    public static final JsonDeserializer<ContentAggregations> INSTANCE = new ContentAggregationsDeserializer();

    public static class ContentAggregationsFieldDeserializer implements JsonFieldDeserializer<ContentAggregations> {

        @Override
        public <U extends ContentAggregations> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("albumCount".equals(fieldName)) {
                // Every count uses the primitive helper, so "albumCount": null is stored as 0.
                value.setAlbumCount(deserializePrimitiveLong(jp));
                return true;
            } else if ("photoCount".equals(fieldName)) {
                value.setPhotoCount(deserializePrimitiveLong(jp));
                return true;
            } else if ("videoCount".equals(fieldName)) {
                value.setVideoCount(deserializePrimitiveLong(jp));
                return true;
            } else if ("reactionCount".equals(fieldName)) {
                value.setReactionCount(deserializePrimitiveLong(jp));
                return true;
            } else if ("eventCount".equals(fieldName)) {
                value.setEventCount(deserializePrimitiveLong(jp));
                return true;
            }
            // Any other field returns false and its value is skipped.
            return false;
        }

        /**
         * A null from deserializeLong becomes 0L. This copy of the helper matches the ones in the
         * Aggregation and CropBox deserializers.
         */
        private static long deserializePrimitiveLong(JsonParser jp) throws IOException {
            Long value = SimpleDeserializers.deserializeLong(jp);
            return value == null ? 0L : value;
        }
    }

    public ContentAggregationsDeserializer() {
        super(new ContentAggregationsFieldDeserializer());
    }

    @Override
    public ContentAggregations createValue() {
        return new ContentAggregations();
    }
}
