/*
 * Fills an ImageProperties from a JSON object with integer width and height members.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.model.ImageProperties;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link ImageProperties}.
 */
public class ImagePropertiesDeserializer extends AbstractDeserializer<ImageProperties, ImageProperties> {

    public static final JsonDeserializer<ImageProperties> INSTANCE = new ImagePropertiesDeserializer();

    public static class ImagePropertiesFieldDeserializer implements JsonFieldDeserializer<ImageProperties> {

        @Override
        public <U extends ImageProperties> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("width".equals(fieldName)) {
                // Both dimensions are read as Integer through deserializeInteger. For example,
                // {"width":640,"height":480} sets width 640 and height 480, and a missing member
                // leaves its field untouched.
                value.setWidth(SimpleDeserializers.deserializeInteger(jp));
                return true;
            } else if ("height".equals(fieldName)) {
                value.setHeight(SimpleDeserializers.deserializeInteger(jp));
                return true;
            }
            // Only width and height are recognised. Anything else returns false.
            return false;
        }
    }

    public ImagePropertiesDeserializer() {
        super(new ImagePropertiesFieldDeserializer());
    }

    @Override
    public ImageProperties createValue() {
        // A new ImageProperties per call.
        return new ImageProperties();
    }
}
