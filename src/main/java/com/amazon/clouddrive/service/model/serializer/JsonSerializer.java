/*
 * Writes a value of type T as JSON to a Jackson generator.
 */
package com.amazon.clouddrive.service.model.serializer;

import java.io.IOException;

import org.codehaus.jackson.JsonGenerator;

public interface JsonSerializer<T> {
    void serialize(T value, JsonGenerator jg) throws IOException;
}
