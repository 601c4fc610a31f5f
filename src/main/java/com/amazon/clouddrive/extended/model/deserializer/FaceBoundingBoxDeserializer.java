/*
 * Turns a JSON object into a FaceBoundingBox: createValue supplies an empty box, and the field
 * handler copies height, width and the top-left X and Y into it as doubles. The constructor gives
 * the handler to AbstractDeserializer, and INSTANCE is the shared copy that FaceDeserializer uses
 * for nested boxes.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.FaceBoundingBox;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link FaceBoundingBox}.
 */
public class FaceBoundingBoxDeserializer extends AbstractDeserializer<FaceBoundingBox, FaceBoundingBox> {

    public static final JsonDeserializer<FaceBoundingBox> INSTANCE = new FaceBoundingBoxDeserializer();

    public static class FaceBoundingBoxFieldDeserializer implements JsonFieldDeserializer<FaceBoundingBox> {

        @Override
        public <U extends FaceBoundingBox> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("height".equals(fieldName)) {
                // Jackson's getValueAsDouble converts the current token, so 1 becomes 1.0, and a
                // token it cannot convert, such as null, yields 0.0.
                value.setHeight(jp.getValueAsDouble());
                return true;
            } else if ("width".equals(fieldName)) {
                value.setWidth(jp.getValueAsDouble());
                return true;
            } else if ("topLeftCoordX".equals(fieldName)) {
                value.setTopLeftCoordX(jp.getValueAsDouble());
                return true;
            } else if ("topLeftCoordY".equals(fieldName)) {
                value.setTopLeftCoordY(jp.getValueAsDouble());
                return true;
            }
            return false;
        }
    }

    public FaceBoundingBoxDeserializer() {
        super(new FaceBoundingBoxFieldDeserializer());
    }

    @Override
    public FaceBoundingBox createValue() {
        return new FaceBoundingBox();
    }
}
