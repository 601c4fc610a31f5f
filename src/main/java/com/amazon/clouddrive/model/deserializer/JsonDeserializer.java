package com.amazon.clouddrive.model.deserializer;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Reads one value starting on the parser's current token and leaves the parser on the value's last token.
 */
public interface JsonDeserializer<T> {
    T deserialize(JsonParser jp) throws IOException;
}
