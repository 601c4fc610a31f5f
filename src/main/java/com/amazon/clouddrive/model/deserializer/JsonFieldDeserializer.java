package com.amazon.clouddrive.model.deserializer;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Reads the value of one named field into the object being filled; returns false for a field it does not know.
 */
public interface JsonFieldDeserializer<T> {
    <U extends T> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException;
}
