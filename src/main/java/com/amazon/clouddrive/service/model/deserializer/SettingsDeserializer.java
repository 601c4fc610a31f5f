/*
 * Reads a Settings object from a Jackson stream token by token. A JSON null gives null. An object
 * fills favorite and hidden through SimpleDeserializers, and the value of any other key is
 * skipped. The parser must sit on the value's first token and is left on its closing token.
 */
package com.amazon.clouddrive.service.model.deserializer;

import com.amazon.clouddrive.service.model.Settings;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public final class SettingsDeserializer implements JsonDeserializer {

    /**
     * The one shared instance; the constructor is private.
     */
    public static final JsonDeserializer<Settings> INSTANCE = new SettingsDeserializer();

    @Override
    public final Object deserialize(final JsonParser if_jp) throws IOException {
        JsonToken ll_currentToken = if_jp.getCurrentToken();
        final Settings ll_object;
        if (ll_currentToken == JsonToken.VALUE_NULL) {
            ll_object = null;
        } else if (ll_currentToken != JsonToken.START_OBJECT) {
            throw new JsonParseException("Expected start of object, got " + ll_currentToken, if_jp.getTokenLocation());
        } else {
            ll_object = new Settings();
            // Each pass starts on a field name; the body moves ll_token to the value, and the
            // update step then moves on to the next name or to END_OBJECT.
            for (JsonToken ll_token = if_jp.nextToken(); ll_token != JsonToken.END_OBJECT;
                    ll_token = if_jp.nextToken()) {
                if (if_jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    // Input that ends inside the object gives a null token here, so it fails as
                    // "Expected field name, got null".
                    throw new JsonParseException(
                            "Expected field name, got " + if_jp.getCurrentToken(), if_jp.getTokenLocation());
                }
                final String ll_propertyName = if_jp.getCurrentName();
                ll_token = if_jp.nextToken();
                if (ll_token == null) {
                    throw new JsonParseException("Unexpected end of input", if_jp.getTokenLocation());
                }
                if ("favorite".equals(ll_propertyName)) {
                    ll_object.setFavorite(SimpleDeserializers.deserializeBoolean(if_jp));
                } else if ("hidden".equals(ll_propertyName)) {
                    ll_object.setHidden(SimpleDeserializers.deserializeBoolean(if_jp));
                } else {
                    // Skips a nested object or array whole; for a scalar it does nothing, and the
                    // loop's nextToken steps past it.
                    if_jp.skipChildren();
                }
            }
        }
        return ll_object;
    }

    private SettingsDeserializer() {
        super();
    }
}
