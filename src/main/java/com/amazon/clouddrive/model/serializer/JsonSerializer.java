/*
 * Writes one value of type T as JSON to the given generator.
 */
package com.amazon.clouddrive.model.serializer;

import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

public interface JsonSerializer<T> {
    void serialize(T value, JsonGenerator jg) throws IOException;
}
