/*
 * Reads one JSON object into an OnboardingContextResponse by walking the parser's tokens one field
 * at a time. deserialize expects the parser to already sit on the value's first token. For each
 * field name it steps onto that field's value and passes the parser to the nested field handler,
 * which stores known keys through the response's setters. Keys the handler does not know are
 * skipped whole, so extra fields in the input do not stop the parse.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.OnboardingContextResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import static com.amazon.clouddrive.model.deserializer.SimpleDeserializers.deserializeLong;
import static com.amazon.clouddrive.model.deserializer.SimpleDeserializers.deserializeString;

/**
 * Json deserializer class for {@link OnboardingContextResponse}
 */
public class OnboardingContextResponseDeserializer implements JsonDeserializer<OnboardingContextResponse> {

    /**
     * Shared instance; the deserializer's only state is its final field handler, which itself
     * holds no fields.
     */
    public static final JsonDeserializer<OnboardingContextResponse> INSTANCE = new OnboardingContextResponseDeserializer();
    public final OnboardingContextResponseFieldDeserializer mFieldHandler;

    /**
     * Matches keys by exact, case-sensitive name and reads each value from the parser's current
     * token; returning false tells deserialize to skip that value.
     */
    public static class OnboardingContextResponseFieldDeserializer implements JsonFieldDeserializer<OnboardingContextResponse> {
            @Override
            public <U extends OnboardingContextResponse> boolean handleField(JsonParser p, String fieldName, U value) throws IOException {
                if("contextId".equals(fieldName)) {
                    value.setContextId(deserializeString(p));
                    return true;
                } else if("contextType".equals(fieldName)) {
                    value.setContextType(deserializeString(p));
                    return true;
                } else if("dataVersion".equals(fieldName)) {
                    value.setDataVersion(deserializeString(p));
                    return true;
                } else if("data".equals(fieldName)) {
                    // The data value is read as a map with string values, using a new
                    // MapDeserializer on each call.
                    value.setData(new MapDeserializer<>(SimpleDeserializers::deserializeString).deserialize(p));
                    return true;
                } else if("state".equals(fieldName)) {
                    value.setState(deserializeString(p));
                    return true;
                } else if("createdDate".equals(fieldName)) {
                    value.setCreatedDate(deserializeString(p));
                    return true;
                } else if("modifiedDate".equals(fieldName)) {
                    value.setModifiedDate(deserializeString(p));
                    return true;
                } else if("version".equals(fieldName)) {
                    // version is the only field read as a long; the two date fields stay as raw
                    // strings.
                    value.setVersion(deserializeLong(p));
                    return true;
                }
                return false;
            }
    }

    public OnboardingContextResponseDeserializer() {
        mFieldHandler = new OnboardingContextResponseFieldDeserializer();
    }

    @Override
    public OnboardingContextResponse deserialize(JsonParser p) throws IOException {
        JsonToken jsonToken = p.getCurrentToken();

        OnboardingContextResponse result = new OnboardingContextResponse();

        // A missing token or JSON null gives an empty response with no fields set, never null.
        if (jsonToken == null || jsonToken == JsonToken.VALUE_NULL) {
            return result;
        }

        if (jsonToken == JsonToken.START_OBJECT) {
            // The loop ends on this object's own END_OBJECT, because each value, nested or not, is
            // fully consumed before the next nextToken call.
            while (p.nextToken() != JsonToken.END_OBJECT) {
                if (p.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(p, "Expected field name, got " + jsonToken, p.getTokenLocation());
                }
                String fieldName = p.getCurrentName();
                // Steps from the field name onto its value, which both handleField and
                // skipChildren expect as the current token.
                if (p.nextToken() == null) {
                    throw new JsonParseException(p, "Unexpected end of input", p.getTokenLocation());
                }
                if (!mFieldHandler.handleField(p, fieldName, result)) {
                    // For an unknown key such as "extra": {"a": 1}, Jackson's skipChildren passes
                    // over the whole nested object; for a scalar value it does nothing, since the
                    // value is already a single token.
                    p.skipChildren();
                }
            }
            return result;
        } else {
            // Arrays and scalars at the top level are rejected.
            throw new JsonParseException(p, "Expected start of object, got " + jsonToken, p.getTokenLocation());
        }
    }
}
