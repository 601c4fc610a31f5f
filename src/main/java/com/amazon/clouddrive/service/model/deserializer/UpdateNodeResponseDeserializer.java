/*
 * Builds an UpdateNodeResponse from a JSON object by walking its fields in one pass and calling
 * the matching setter for each known key. Scalar values are read straight from the parser or
 * through SimpleDeserializers. Nested objects and arrays go to their own deserializer singletons,
 * which share the same parser. A JSON null gives a null result, any other non-object token throws,
 * and unknown keys are skipped.
 */
package com.amazon.clouddrive.service.model.deserializer;

import com.amazon.clouddrive.service.model.UpdateNodeResponse;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public final class UpdateNodeResponseDeserializer implements JsonDeserializer
{
    public static final JsonDeserializer<UpdateNodeResponse> INSTANCE = new UpdateNodeResponseDeserializer();

    @Override
    public final Object deserialize(final JsonParser jp) throws IOException
    {
        // As in the other deserializers, the caller must have advanced the parser onto the value;
        // it is read here, not moved.
        final JsonToken token = jp.getCurrentToken();
        UpdateNodeResponse result;
        if (token == JsonToken.VALUE_NULL)
        {
            result = null;
        }
        else if (token == JsonToken.START_OBJECT)
        {
            // Fields absent from the JSON leave the response's defaults untouched; a key that
            // appears twice calls its setter twice, so the last value wins.
            result = new UpdateNodeResponse();
            JsonToken nextToken = jp.nextToken();
            // Each pass starts on a FIELD_NAME token and ends on the last token of that field's
            // value, so one nextToken at the bottom reaches the next name or END_OBJECT; an empty
            // object {} exits at once.
            while (!(nextToken == JsonToken.END_OBJECT))
            {
                if (JsonToken.FIELD_NAME != jp.getCurrentToken())
                {
                    throw new JsonParseException("Expected field name, got " + token, jp.getTokenLocation());
                }
                final String fieldName = jp.getCurrentName();
                // Moves from the name to its value; a null token here means the input ended inside
                // the object.
                nextToken = jp.nextToken();
                if (nextToken == null)
                {
                    throw new JsonParseException("Unexpected end of input", jp.getTokenLocation());
                }
                if ("statusCode".equals(fieldName))
                {
                    // statusCode and version are read with the parser's numeric getters rather
                    // than through SimpleDeserializers, so their value must be a JSON number.
                    result.setStatusCode(jp.getIntValue());
                }
                else if ("location".equals(fieldName))
                {
                    result.setLocation(SimpleDeserializers.deserializeString(jp));
                }
                else if ("version".equals(fieldName))
                {
                    result.setVersion(jp.getLongValue());
                }
                else if ("eTagResponse".equals(fieldName))
                {
                    result.setETagResponse(SimpleDeserializers.deserializeString(jp));
                }
                else if ("assets".equals(fieldName))
                {
                    // Nested readers such as AssetsDeserializer get the parser on the value's
                    // first token and must return with it on the value's closing token, or the
                    // loop's single advance would land in the middle of the value.
                    result.setAssets(AssetsDeserializer.INSTANCE.deserialize(jp));
                }
                else if ("isShared".equals(fieldName))
                {
                    result.setIsShared(SimpleDeserializers.deserializeBoolean(jp));
                }
                else if ("isRoot".equals(fieldName))
                {
                    result.setIsRoot(SimpleDeserializers.deserializeBoolean(jp));
                }
                else if ("eTagRequest".equals(fieldName))
                {
                    result.setETagRequest(SimpleDeserializers.deserializeString(jp));
                }
                else if ("exclusivelyTrashed".equals(fieldName))
                {
                    result.setExclusivelyTrashed(SimpleDeserializers.deserializeBoolean(jp));
                }
                else if ("createdDate".equals(fieldName))
                {
                    result.setCreatedDate(SimpleDeserializers.deserializeString(jp));
                }
                else if ("recursivelyTrashed".equals(fieldName))
                {
                    result.setRecursivelyTrashed(SimpleDeserializers.deserializeBoolean(jp));
                }
                else if ("modifiedDate".equals(fieldName))
                {
                    result.setModifiedDate(SimpleDeserializers.deserializeString(jp));
                }
                else if ("createdBy".equals(fieldName))
                {
                    result.setCreatedBy(SimpleDeserializers.deserializeString(jp));
                }
                else if ("tempLink".equals(fieldName))
                {
                    result.setTempLink(SimpleDeserializers.deserializeString(jp));
                }
                else if ("name".equals(fieldName))
                {
                    result.setName(SimpleDeserializers.deserializeString(jp));
                }
                else if ("description".equals(fieldName))
                {
                    result.setDescription(SimpleDeserializers.deserializeString(jp));
                }
                else if ("parents".equals(fieldName))
                {
                    result.setParents(ObjectIdListDeserializer.INSTANCE.deserialize(jp));
                }
                else if ("id".equals(fieldName))
                {
                    result.setId(SimpleDeserializers.deserializeString(jp));
                }
                else if ("contentProperties".equals(fieldName))
                {
                    result.setContentProperties(ContentPropertiesDeserializer.INSTANCE.deserialize(jp));
                }
                else if ("restricted".equals(fieldName))
                {
                    result.setRestricted(SimpleDeserializers.deserializeBoolean(jp));
                }
                else if ("properties".equals(fieldName))
                {
                    result.setProperties(PropertiesDeserializer.INSTANCE.deserialize(jp));
                }
                else if ("settings".equals(fieldName))
                {
                    result.setSettings(SettingsDeserializer.INSTANCE.deserialize(jp));
                }
                else if ("kind".equals(fieldName))
                {
                    result.setKind(SimpleDeserializers.deserializeString(jp));
                }
                else if ("labels".equals(fieldName))
                {
                    result.setLabels(LabelListDeserializer.INSTANCE.deserialize(jp));
                }
                else if ("status".equals(fieldName))
                {
                    result.setStatus(SimpleDeserializers.deserializeString(jp));
                }
                else
                {
                    // For an unknown key, skipChildren moves past an object or array to its
                    // matching end token and leaves a scalar where it is; for example
                    // {"extra":{"a":1},"name":"n"} skips to the inner }, then the next advance
                    // reaches "name", which is set.
                    jp.skipChildren();
                }
                // Advances past the finished value to the next field name or the closing brace.
                nextToken = jp.nextToken();
            }
        }
        else
        {
            throw new JsonParseException("Expected start of object, got " + token, jp.getTokenLocation());
        }
        return result;
    }

    /**
     * Private constructor, use {@link #INSTANCE}.
     */
    private UpdateNodeResponseDeserializer()
    {
    }
}
