/*
 * Builds a ListNodeResponse from a JSON object by walking its fields in order and routing each
 * known key to a setter. "data" goes to NodeInfoListDeserializer, which calls NodeInfoDeserializer
 * for each element, while "nextToken" and "count" are read as simple values. Unknown keys are
 * skipped, a JSON null gives null, and the parser ends on the object's END_OBJECT.
 */
package com.amazon.clouddrive.service.model.deserializer;

import com.amazon.clouddrive.service.model.ListNodeResponse;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public final class ListNodeResponseDeserializer implements JsonDeserializer {

    public static final JsonDeserializer<ListNodeResponse> INSTANCE = new ListNodeResponseDeserializer();

    @Override
    public final Object deserialize(final JsonParser if_jp) throws IOException {
        JsonToken ll_currentToken = if_jp.getCurrentToken();
        final ListNodeResponse ll_object;
        if (ll_currentToken == JsonToken.VALUE_NULL) {
            ll_object = null;
        } else if (ll_currentToken != JsonToken.START_OBJECT) {
            throw new JsonParseException("Expected start of object, got " + ll_currentToken, if_jp.getTokenLocation());
        } else {
            ll_object = new ListNodeResponse();
            // Each pass starts on a field name and moves to its value. The value's reader leaves
            // the parser on the value's last token, so the header's nextToken lands on the next
            // field name or END_OBJECT.
            for (JsonToken ll_token = if_jp.nextToken(); ll_token != JsonToken.END_OBJECT;
                    ll_token = if_jp.nextToken()) {
                if (if_jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(
                            "Expected field name, got " + ll_currentToken, if_jp.getTokenLocation());
                }
                final String ll_propertyName = if_jp.getCurrentName();
                ll_token = if_jp.nextToken();
                if (ll_token == null) {
                    throw new JsonParseException("Unexpected end of input", if_jp.getTokenLocation());
                }
                if ("data".equals(ll_propertyName)) {
                    ll_object.setData(NodeInfoListDeserializer.INSTANCE.deserialize(if_jp));
                } else if ("nextToken".equals(ll_propertyName)) {
                    ll_object.setNextToken(SimpleDeserializers.deserializeString(if_jp));
                } else if ("count".equals(ll_propertyName)) {
                    ll_object.setCount(SimpleDeserializers.deserializeInteger(if_jp).intValue());
                } else {
                    // For an unknown key such as "extra":{"a":1}, skipChildren jumps to the
                    // matching END_OBJECT, while a scalar value is left as is.
                    if_jp.skipChildren();
                }
            }
        }
        return ll_object;
    }

    private ListNodeResponseDeserializer() {
        super();
    }
}
