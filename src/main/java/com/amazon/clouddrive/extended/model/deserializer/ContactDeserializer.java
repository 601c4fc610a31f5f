/*
 * Reads one JSON object into a Contact by passing each known field to a Contact builder, and
 * builds the result at the end of the object. It repeats the token checks of the shared base
 * deserializer itself, because the immutable Contact cannot be created empty and filled through
 * setters. Unknown fields are skipped.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.Contact;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.amazon.clouddrive.model.deserializer.SimpleListDeserializers;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Deserializer for {@link Contact}, which is immutable and built through its builder.
 */
public class ContactDeserializer implements JsonDeserializer<Contact> {

    public static final JsonDeserializer<Contact> INSTANCE = new ContactDeserializer();

    @Override
    public Contact deserialize(JsonParser jp) throws IOException {
        // A JSON null gives a null Contact, with no builder created.
        JsonToken token = jp.getCurrentToken();
        if (token == JsonToken.VALUE_NULL) {
            return null;
        } else if (token != JsonToken.START_OBJECT) {
            // Any token other than null or an object start is rejected, for example a bare string
            // or an array.
            throw new JsonParseException(jp, "Expected start of object, got " + token, jp.getTokenLocation());
        }
        final Contact.ContactBuilder builder = Contact.builder();
        while ((token = jp.nextToken()) != JsonToken.END_OBJECT) {
            if (token != JsonToken.FIELD_NAME) {
                throw new JsonParseException(jp, "Expected field name, got " + token, jp.getTokenLocation());
            }
            final String fieldName = jp.getCurrentName();
            // Moves the parser to the field's value so that the reader below starts on it; if the
            // input ends here, an exception is thrown.
            if (jp.nextToken() == null) {
                throw new JsonParseException(jp, "Unexpected end of input", jp.getTokenLocation());
            }
            if ("id".equals(fieldName)) {
                builder.id(SimpleDeserializers.deserializeString(jp));
            } else if ("kind".equals(fieldName)) {
                builder.kind(SimpleDeserializers.deserializeString(jp));
            } else if ("name".equals(fieldName)) {
                builder.name(SimpleDeserializers.deserializeString(jp));
            } else if ("description".equals(fieldName)) {
                builder.description(SimpleDeserializers.deserializeString(jp));
            } else if ("capabilities".equals(fieldName)) {
                // Capabilities is an array of strings, read by the shared string list
                // deserializer.
                builder.capabilities(SimpleListDeserializers.STRING_LIST_DESERIALIZER.deserialize(jp));
            } else if ("coverPhoto".equals(fieldName)) {
                builder.coverPhoto(GroupCoverPhotoDeserializer.INSTANCE.deserialize(jp));
            } else if ("tags".equals(fieldName)) {
                // Tags is a JSON object whose values are each read as a string through the method
                // reference.
                builder.tags(new MapDeserializer<>(SimpleDeserializers::deserializeString).deserialize(jp));
            } else {
                // For an unknown field, skipChildren discards a nested object or array whole, and
                // does nothing for a scalar value.
                jp.skipChildren();
            }
        }
        // Builds the Contact once END_OBJECT is reached; any field that never appeared keeps the
        // builder's default.
        return builder.build();
    }
}
