/*
 * Maps a JSON face-pair object onto FacePair: three string identifiers, two dimensions read as
 * primitive longs, and a nested face read by FaceDeserializer, which itself delegates to
 * FaceBoundingBoxDeserializer. The constructor gives the field handler to AbstractDeserializer and
 * createValue supplies the empty target; handleField reports true only for the six names it knows.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.Face;
import com.amazon.clouddrive.extended.model.FacePair;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link FacePair}.
 */
public class FacePairDeserializer extends AbstractDeserializer<FacePair, FacePair> {

    public static final JsonDeserializer<FacePair> INSTANCE = new FacePairDeserializer();

    public static class FacePairFieldDeserializer implements JsonFieldDeserializer<FacePair> {

        @Override
        public <U extends FacePair> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("clusterId".equals(fieldName)) {
                value.setClusterId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("nodeId".equals(fieldName)) {
                value.setNodeId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("nodeOwnerId".equals(fieldName)) {
                value.setNodeOwnerId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("originalHeight".equals(fieldName)) {
                // Dimensions go through deserializePrimitiveLong, so a null from
                // SimpleDeserializers.deserializeLong becomes 0 instead of failing to unbox into
                // the setter.
                value.setOriginalHeight(deserializePrimitiveLong(jp));
                return true;
            } else if ("originalWidth".equals(fieldName)) {
                value.setOriginalWidth(deserializePrimitiveLong(jp));
                return true;
            } else if ("face".equals(fieldName)) {
                value.setFace(FaceDeserializer.INSTANCE.deserialize(jp));
                return true;
            }
            return false;
        }

        /**
         * Unboxing a null Long into long would throw a NullPointerException, so null maps to 0L;
         * for example, a result of 1080 stores 1080 and a null result stores 0.
         */
        private static long deserializePrimitiveLong(JsonParser jp) throws IOException {
            Long value = SimpleDeserializers.deserializeLong(jp);
            return value == null ? 0L : value;
        }
    }

    public FacePairDeserializer() {
        super(new FacePairFieldDeserializer());
    }

    @Override
    public FacePair createValue() {
        return new FacePair();
    }
}
