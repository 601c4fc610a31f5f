/*
 * Reads a JSON object into a CreateReactionResponse through its Builder, walking the tokens here
 * instead of using AbstractDeserializer. The parser must be on the object's START_OBJECT or on a
 * null value. Each field name is read, the parser moves to the value, and the value is offered to
 * a ReactionFieldDeserializer working on the builder. Any value it does not claim is skipped
 * whole, and the loop ends at the matching END_OBJECT.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.CreateReactionResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public class CreateReactionResponseDeserializer implements JsonDeserializer<CreateReactionResponse> {

    public static final JsonDeserializer<CreateReactionResponse> INSTANCE = new CreateReactionResponseDeserializer();

    public final ReactionDeserializer.ReactionFieldDeserializer mFieldHandler = new ReactionDeserializer.ReactionFieldDeserializer();

    @Override
    public CreateReactionResponse deserialize(JsonParser parser) throws IOException {
        JsonToken token = parser.getCurrentToken();
        // A JSON null gives null, not an empty response.
        if (token == JsonToken.VALUE_NULL) {
            return null;
        }
        if (token != JsonToken.START_OBJECT) {
            throw new JsonParseException(parser, "Expected start of object, got " + token, parser.getTokenLocation());
        }

        final CreateReactionResponse.Builder builder = new CreateReactionResponse.Builder();
        while (true) {
            // Nested values are fully consumed by the handler or by skipChildren, so the
            // END_OBJECT seen here is always the one that closes this object.
            if (parser.nextToken() == JsonToken.END_OBJECT) {
                break; // finished
            }

            // field name
            if (parser.getCurrentToken() != JsonToken.FIELD_NAME) {
                throw new JsonParseException(parser, "Expected field name, got " + token, parser.getTokenLocation());
            }
            final String fieldName = parser.getCurrentName();

            // field value
            if (parser.nextToken() == null) {
                throw new JsonParseException(parser, "Unexpected end of input", parser.getTokenLocation());
            }
            if (!mFieldHandler.handleField(parser, fieldName, builder)) {
                // For a scalar value skipChildren does nothing; for "extra": {"a": 1} it moves to
                // the closing brace, so the next nextToken lands on the following field name.
                parser.skipChildren();
            }
        }

        return builder.build();
    }
}
