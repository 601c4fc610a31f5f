/*
 * Reads a JSON array of node objects into a List of NodeInfo, returning null for a JSON null and
 * an empty list for []. Each element is passed to NodeInfoDeserializer while the parser sits on
 * it. That reader leaves the parser on the element's END_OBJECT, so the loop's nextToken reaches
 * the next element.
 */
package com.amazon.clouddrive.service.model.deserializer;

import com.amazon.clouddrive.service.model.NodeInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public final class NodeInfoListDeserializer implements JsonDeserializer {

    public static final JsonDeserializer<List<NodeInfo>> INSTANCE = new NodeInfoListDeserializer();

    @Override
    public final Object deserialize(final JsonParser if_jp) throws IOException {
        JsonToken ll_currentToken = if_jp.getCurrentToken();
        final List<NodeInfo> ll_object;
        if (ll_currentToken == JsonToken.VALUE_NULL) {
            ll_object = null;
        } else if (ll_currentToken != JsonToken.START_ARRAY) {
            throw new JsonParseException(
                    "Expected start of array, got " + ll_currentToken, if_jp.getTokenLocation());
        } else {
            ll_object = new ArrayList<NodeInfo>();
            for (ll_currentToken = if_jp.nextToken(); ll_currentToken != JsonToken.END_ARRAY;
                    ll_currentToken = if_jp.nextToken()) {
                // Stops with an error when input ends inside the array, since the loop condition
                // alone checks only for END_ARRAY.
                if (if_jp.isClosed()) {
                    throw new JsonParseException("Unexpected end of input", if_jp.getTokenLocation());
                }
                ll_object.add(NodeInfoDeserializer.INSTANCE.deserialize(if_jp));
            }
        }
        return ll_object;
    }

    private NodeInfoListDeserializer() {
        super();
    }
}
