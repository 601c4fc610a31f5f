/*
 * Reads a JSON object into a ProfilePreferences, filling only the contacts entry and skipping
 * every other field, so unknown fields do not cause a failure. deserialize walks the object token
 * by token and hands each field to the nested ProfilePreferencesFieldDeserializer, whose boolean
 * result says whether it consumed the value.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.ProfilePreferences;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public class ProfilePreferencesDeserializer implements JsonDeserializer<ProfilePreferences> {

    public final static JsonDeserializer<ProfilePreferences> INSTANCE = new ProfilePreferencesDeserializer();
    
    public final ProfilePreferencesFieldDeserializer mFieldHandler;
    
    public ProfilePreferencesDeserializer() {
        mFieldHandler = new ProfilePreferencesFieldDeserializer();
    }
    
    @Override
    public ProfilePreferences deserialize(JsonParser parser) throws IOException {
        // The parser must already sit on the value's first token; a JSON null yields a null result
        // rather than an empty object.
        JsonToken token = parser.getCurrentToken();
        if (token == JsonToken.VALUE_NULL) {
            return null;
        } else if (token != JsonToken.START_OBJECT) {
            throw new JsonParseException(parser, "Expected start of object, got " + token, parser.getTokenLocation());
        }

        ProfilePreferences profilePreferences = new ProfilePreferences();

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            if (parser.getCurrentToken() != JsonToken.FIELD_NAME) {
                throw new JsonParseException(parser, "Expected field name, got " + token, parser.getTokenLocation());
            }
            String fieldName = parser.getCurrentName();
            // Moves from the field name onto its value so the handler always starts at the value's
            // first token; null here means the input ended mid-object.
            if (parser.nextToken() == null) {
                throw new JsonParseException(parser, "Unexpected end of input", parser.getTokenLocation());
            }  
            // A false result means the value was left unread, so skipChildren steps over a nested
            // object or array whole; for a scalar it leaves the parser in place and the next
            // nextToken moves past it.
            if (!mFieldHandler.handleField(parser, fieldName, profilePreferences)) {
                parser.skipChildren();
            }
        }
        return profilePreferences;
    }
        
    public static class ProfilePreferencesFieldDeserializer implements JsonFieldDeserializer<ProfilePreferences> {

        @Override
        public <U extends ProfilePreferences> boolean handleField(JsonParser parser, String fieldName, U 
            profilePreferences) throws IOException {
            // contacts is read as a map whose entries are each read as strings; a new
            // MapDeserializer is built on every call.
            if ("contacts".equals(fieldName)) {
                profilePreferences.setContacts(new MapDeserializer<>(SimpleDeserializers::deserializeString)
                        .deserialize(parser));
                return true;
            }
            return false;
        }
    }
}
