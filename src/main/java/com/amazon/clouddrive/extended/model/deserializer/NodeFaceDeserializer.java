/*
 * Reads a NodeFace from JSON: four string fields for the face, node, person id and person name,
 * plus a bounding box read by the shared FaceBoundingBoxDeserializer.INSTANCE. createValue
 * supplies the empty NodeFace, and the constructor passes the field handler to the
 * AbstractDeserializer base.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.FaceBoundingBox;
import com.amazon.clouddrive.extended.model.NodeFace;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link NodeFace}.
 */
public class NodeFaceDeserializer extends AbstractDeserializer<NodeFace, NodeFace> {

    public static final JsonDeserializer<NodeFace> INSTANCE = new NodeFaceDeserializer();

    public static class NodeFaceFieldDeserializer implements JsonFieldDeserializer<NodeFace> {

        @Override
        public <U extends NodeFace> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("faceId".equals(fieldName)) {
                value.setFaceId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("nodeId".equals(fieldName)) {
                value.setNodeId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("personId".equals(fieldName)) {
                value.setPersonId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("personName".equals(fieldName)) {
                value.setPersonName(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("boundingBox".equals(fieldName)) {
                // The nested box object is delegated whole to
                // FaceBoundingBoxDeserializer.INSTANCE, so NodeFace never sees its inner fields.
                value.setBoundingBox(FaceBoundingBoxDeserializer.INSTANCE.deserialize(jp));
                return true;
            }
            return false;
        }
    }

    public NodeFaceDeserializer() {
        super(new NodeFaceFieldDeserializer());
    }

    @Override
    public NodeFace createValue() {
        return new NodeFace();
    }
}
