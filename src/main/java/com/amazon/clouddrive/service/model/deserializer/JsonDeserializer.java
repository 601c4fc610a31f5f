/*
 * Reads one T from a Jackson parser already positioned on that value.
 */
package com.amazon.clouddrive.service.model.deserializer;

import java.io.IOException;

import org.codehaus.jackson.JsonParser;

public interface JsonDeserializer<T> {
    T deserialize(JsonParser jp) throws IOException;
}
