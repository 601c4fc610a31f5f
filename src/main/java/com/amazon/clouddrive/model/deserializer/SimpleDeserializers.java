/*
 * Converts the parser's current token to a Java value without moving the parser, so the caller
 * stays on the value's last token as the reader contract asks.
 */
package com.amazon.clouddrive.model.deserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Readers for scalar values; a JSON null gives null.
 */
public final class SimpleDeserializers {
    private SimpleDeserializers() {
    }

    public static String deserializeString(JsonParser jp) throws IOException {
        return jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
    }

    public static Integer deserializeInteger(JsonParser jp) throws IOException {
        return jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsInt();
    }

    public static int deserializePrimitiveInt(JsonParser jp) throws IOException {
        // Has no null check: Jackson's getValueAsInt gives 0 for a JSON null or for any token it
        // cannot convert.
        return jp.getValueAsInt();
    }

    public static Long deserializeLong(JsonParser jp) throws IOException {
        return jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsLong();
    }

    public static Boolean deserializeBoolean(JsonParser jp) throws IOException {
        return jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsBoolean();
    }
}
