/*
 * Builds a Face from JSON by reading only its boundingBox field, which is handed to the shared
 * FaceBoundingBoxDeserializer. FacePairDeserializer in turn uses this class's INSTANCE for its
 * face field, giving the chain pair, face, box.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.Face;
import com.amazon.clouddrive.extended.model.FaceBoundingBox;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link Face}.
 */
public class FaceDeserializer extends AbstractDeserializer<Face, Face> {

    public static final JsonDeserializer<Face> INSTANCE = new FaceDeserializer();

    public static class FaceFieldDeserializer implements JsonFieldDeserializer<Face> {

        @Override
        public <U extends Face> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("boundingBox".equals(fieldName)) {
                // The nested deserializer reads the boundingBox value from the parser's current
                // position, and the box it returns is stored on the face.
                value.setBoundingBox(FaceBoundingBoxDeserializer.INSTANCE.deserialize(jp));
                return true;
            }
            // Any other name, including a null one, is reported as unhandled.
            return false;
        }
    }

    public FaceDeserializer() {
        super(new FaceFieldDeserializer());
    }

    @Override
    public Face createValue() {
        return new Face();
    }
}
