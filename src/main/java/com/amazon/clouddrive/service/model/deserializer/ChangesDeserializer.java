/*
 * Builds a Changes object from a JSON object by walking its fields: reset is read as a boolean,
 * checkpoint as a string, nodes through NodeInfoListDeserializer, and any other field is skipped.
 * The parser must start on the object's opening brace or on a null, and is left on the closing
 * brace so an enclosing reader can continue from there.
 */
package com.amazon.clouddrive.service.model.deserializer;

import com.amazon.clouddrive.service.model.Changes;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Used to deserialize on the wire JSON change objects. Uses {@link NodeInfoListDeserializer} and
 * {@link SimpleDeserializers}.
 * 
 */
public final class ChangesDeserializer implements JsonDeserializer {
    private ChangesDeserializer() {
    }

    /**
     * Instance of this class.
     */
    public static final JsonDeserializer<Changes> INSTANCE = new ChangesDeserializer();

    /**
     * The {@inheritDoc JsonDeserializer}.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final Object deserialize(final JsonParser jp) throws IOException {
        final Changes result;
        final JsonToken token = jp.getCurrentToken();

        if (token == JsonToken.VALUE_NULL) {
            result = null;
        } else if (token == JsonToken.START_OBJECT) {
            result = new Changes();

            // Each pass consumes one field name and its value; the loop ends at the closing brace,
            // so {} yields a Changes with nothing set.
            while (true) {
                JsonToken t = jp.nextToken();
                if (t == JsonToken.END_OBJECT) {
                    break;
                }
                if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException("Expected field name, got " + token, jp.getTokenLocation());
                }
                final String name = jp.getCurrentName();
                // Moves onto the field's value; a null token here means the input ended between a
                // name and its value.
                t = jp.nextToken();
                if (t == null) {
                    throw new JsonParseException("Unexpected end of input", jp.getTokenLocation());
                }

                if ("reset".equals(name)) {
                    result.setReset(jp.getBooleanValue());
                } else if ("checkpoint".equals(name)) {
                    result.setCheckpoint(SimpleDeserializers.deserializeString(jp));
                } else if ("nodes".equals(name)) {
                    result.setNodes(NodeInfoListDeserializer.INSTANCE.deserialize(jp));
                } else {
                    // For an unknown field whose value is an object or array, this skips to its
                    // matching end token; for a scalar it does nothing, and the next pass steps
                    // past it.
                    jp.skipChildren();
                }
            }
        } else {
            throw new JsonParseException("Expected start of object, got " + token, jp.getTokenLocation());
        }

        return result;
    }
}
