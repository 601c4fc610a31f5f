/*
 * Reads one JSON object into a CropBox, made of a crop height and width and an X and Y offset. The
 * base deserializer creates the empty box and runs the field loop. Every number goes through a
 * helper that gives zero in place of a null, so a box with missing or null keys still has plain
 * long values. Unknown fields are skipped.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.CropBox;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link CropBox}.
 */
public class CropBoxDeserializer extends AbstractDeserializer<CropBox, CropBox> {

    public static final JsonDeserializer<CropBox> INSTANCE = new CropBoxDeserializer();

    public static class CropBoxFieldDeserializer implements JsonFieldDeserializer<CropBox> {

        @Override
        public <U extends CropBox> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("cropHeight".equals(fieldName)) {
                // A crop height of null or absent is stored as 0; for example, {"cropHeight":
                // null} gives 0.
                value.setCropHeight(deserializePrimitiveLong(jp));
                return true;
            } else if ("cropWidth".equals(fieldName)) {
                value.setCropWidth(deserializePrimitiveLong(jp));
                return true;
            } else if ("offsetX".equals(fieldName)) {
                value.setOffsetX(deserializePrimitiveLong(jp));
                return true;
            } else if ("offsetY".equals(fieldName)) {
                value.setOffsetY(deserializePrimitiveLong(jp));
                return true;
            }
            // Any other field returns false and is skipped.
            return false;
        }

        /**
         * Turns a null from deserializeLong into 0L.
         */
        private static long deserializePrimitiveLong(JsonParser jp) throws IOException {
            Long value = SimpleDeserializers.deserializeLong(jp);
            return value == null ? 0L : value;
        }
    }

    public CropBoxDeserializer() {
        super(new CropBoxFieldDeserializer());
    }

    @Override
    public CropBox createValue() {
        return new CropBox();
    }
}
