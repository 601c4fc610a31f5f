/*
 * Turns a JSON array of strings into a List<String>, reading from a parser that the caller has
 * already placed on the value's first token. A JSON null yields null, and any other non-array
 * token throws JsonParseException. Each element is read by SimpleDeserializers.deserializeString.
 */
package com.amazon.clouddrive.service.model.deserializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public final class TransformListDeserializer implements JsonDeserializer
{
    public static final JsonDeserializer<List<String>> INSTANCE = new TransformListDeserializer();

    @Override
    public final Object deserialize(final JsonParser jp) throws IOException
    {
        final JsonToken token = jp.getCurrentToken();
        List<String> result;
        if (token == JsonToken.VALUE_NULL)
        {
            result = null;
        }
        else if (token == JsonToken.START_ARRAY)
        {
            result = new ArrayList<String>();
            // The loop stops on END_ARRAY and leaves the parser on it, so an enclosing reader can
            // advance past the array; an empty array [] gives an empty list.
            JsonToken nextToken = jp.nextToken();
            while (!(nextToken == JsonToken.END_ARRAY))
            {
                // If the input ends before END_ARRAY, nextToken keeps returning null rather than
                // END_ARRAY, so this check is what ends the loop with an error.
                if (jp.isClosed())
                {
                    throw new JsonParseException("Unexpected end of input", jp.getTokenLocation());
                }
                result.add(SimpleDeserializers.deserializeString(jp));
                nextToken = jp.nextToken();
            }
        }
        else
        {
            throw new JsonParseException("Expected start of array, got " + token, jp.getTokenLocation());
        }
        return result;
    }

    /**
     * Private constructor, use {@link #INSTANCE}.
     */
    private TransformListDeserializer()
    {
    }
}
