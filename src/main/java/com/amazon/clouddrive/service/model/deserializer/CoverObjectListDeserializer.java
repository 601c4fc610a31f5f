/*
 * Reads a JSON array of cover objects into a list, delegating each element to
 * CoverObjectDeserializer and exposing the reader as the shared INSTANCE. A JSON null gives null,
 * an array gives a possibly empty list, and any other starting token raises JsonParseException
 * with its location.
 */
package com.amazon.clouddrive.service.model.deserializer;

import com.amazon.clouddrive.service.model.CoverObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Used to deserialize on the wire JSON {@link com.amazon.clouddrive.service.model.CoverObject} objects in parts. Uses
 * {@link CoverObjectDeserializer}.
 * 
 */
public final class CoverObjectListDeserializer implements JsonDeserializer {
    private CoverObjectListDeserializer() {
    }

    /**
     * Instance of this class.
     */
    public static final JsonDeserializer<List<CoverObject>> INSTANCE = new CoverObjectListDeserializer();

    /**
     * The {@inheritDoc JsonDeserializer}.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final Object deserialize(final JsonParser jp) throws IOException {
        final JsonToken token = jp.getCurrentToken();

        List<CoverObject> objects;
        if (token == JsonToken.VALUE_NULL) {
            objects = null;
        } else if (token == JsonToken.START_ARRAY) {
            objects = new ArrayList<CoverObject>();

            while (true) {
                JsonToken t = jp.nextToken();
                if (t == JsonToken.END_ARRAY) {
                    break;
                }
                if (jp.isClosed()) {
                    throw new JsonParseException("Unexpected end of input", jp.getTokenLocation());
                }
                // The element reader is called with the parser on the element's first token and
                // must return with it on the element's last token, since the next pass calls
                // nextToken to reach the following element or the closing bracket.
                objects.add(CoverObjectDeserializer.INSTANCE.deserialize(jp));
            }
        } else {
            throw new JsonParseException("Expected start of array, got " + token, jp.getTokenLocation());
        }

        return objects;
    }
}
