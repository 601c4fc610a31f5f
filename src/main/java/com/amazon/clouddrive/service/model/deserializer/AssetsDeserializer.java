/*
 * Reads a JSON array of node objects into a list, handing each element to NodeInfoDeserializer and
 * exposing the reader as the shared INSTANCE. The parser must already sit on the array's first
 * token; a JSON null yields null rather than an empty list, and any other token is rejected.
 */
package com.amazon.clouddrive.service.model.deserializer;

import com.amazon.clouddrive.service.model.NodeInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Used to deserialize on the wire JSON {@link NodeInfo} objects in parts. Uses {@link NodeInfoDeserializer}.
 * 
 */
public final class AssetsDeserializer implements JsonDeserializer {
    private AssetsDeserializer() {
    }

    /**
     * Instance of this class.
     */
    public static final JsonDeserializer<List<NodeInfo>> INSTANCE = new AssetsDeserializer();

    /**
     * The {@inheritDoc JsonDeserializer}.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final Object deserialize(final JsonParser jp) throws IOException {
        final JsonToken token = jp.getCurrentToken();

        List<NodeInfo> nodes;
        if (token == JsonToken.VALUE_NULL) {
            nodes = null;
        } else if (token == JsonToken.START_ARRAY) {
            nodes = new ArrayList<NodeInfo>();

            // Each pass advances one token, so the element reader must leave the parser on its
            // element's last token; [{..},{..}] then adds two entries, and [] exits at once with
            // an empty list.
            while (true) {
                JsonToken t = jp.nextToken();
                if (t == JsonToken.END_ARRAY) {
                    break;
                }
                if (jp.isClosed()) {
                    throw new JsonParseException("Unexpected end of input", jp.getTokenLocation());
                }
                nodes.add(NodeInfoDeserializer.INSTANCE.deserialize(jp));
            }
        } else {
            throw new JsonParseException("Expected start of array, got " + token, jp.getTokenLocation());
        }

        return nodes;
    }
}
