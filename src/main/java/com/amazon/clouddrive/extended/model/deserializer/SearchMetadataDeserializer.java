/*
 * Reads a SearchMetadata record from JSON: six identifier fields for a cluster id and name,
 * location, node, node owner and thing, each read as a string. createValue provides the empty
 * SearchMetadata, the constructor passes the field handler to the AbstractDeserializer base, and
 * INSTANCE is the shared copy.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.SearchMetadata;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link SearchMetadata}.
 */
public class SearchMetadataDeserializer extends AbstractDeserializer<SearchMetadata, SearchMetadata> {

    public static final JsonDeserializer<SearchMetadata> INSTANCE = new SearchMetadataDeserializer();

    public static class SearchMetadataFieldDeserializer implements JsonFieldDeserializer<SearchMetadata> {

        @Override
        public <U extends SearchMetadata> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            // Calling equals on the literal makes a null fieldName fall through to false rather
            // than throw.
            if ("clusterId".equals(fieldName)) {
                value.setClusterId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("clusterName".equals(fieldName)) {
                value.setClusterName(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("locationId".equals(fieldName)) {
                value.setLocationId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("nodeId".equals(fieldName)) {
                value.setNodeId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("nodeOwnerId".equals(fieldName)) {
                value.setNodeOwnerId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("thingId".equals(fieldName)) {
                value.setThingId(SimpleDeserializers.deserializeString(jp));
                return true;
            }
            return false;
        }
    }

    public SearchMetadataDeserializer() {
        super(new SearchMetadataFieldDeserializer());
    }

    @Override
    public SearchMetadata createValue() {
        return new SearchMetadata();
    }
}
