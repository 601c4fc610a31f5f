/*
 * Converts the parser's current token to a boxed value, with a JSON null giving null; none of
 * these methods move the parser.
 */
package com.amazon.clouddrive.service.model.deserializer;

import java.io.IOException;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

final class SimpleDeserializers {
    private SimpleDeserializers() {
    }

    public static String deserializeString(final JsonParser jp) throws IOException {
        return jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
    }

    public static Integer deserializeInteger(final JsonParser jp) throws IOException {
        return jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsInt();
    }

    public static Boolean deserializeBoolean(final JsonParser jp) throws IOException {
        final JsonToken token = jp.getCurrentToken();
        if (token == JsonToken.VALUE_NULL) {
            return null;
        }
        // A quoted value counts as true only when its text is "true" in any case, so "yes" gives
        // false.
        if (token == JsonToken.VALUE_STRING) {
            return Boolean.valueOf(jp.getText());
        }
        // Any other token that is not a boolean makes getBooleanValue throw.
        return jp.getBooleanValue();
    }
}
