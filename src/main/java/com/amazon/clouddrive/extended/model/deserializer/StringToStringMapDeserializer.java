/*
 * Parses a flat JSON object of string values into a HashMap, starting from the parser's current
 * token rather than advancing to it. A JSON null gives null, and any token other than an object
 * start throws JsonParseException.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class StringToStringMapDeserializer implements JsonDeserializer<Map<String, String>> {
	public static final JsonDeserializer<Map<String, String>> INSTANCE = new StringToStringMapDeserializer();

	@Override
	public Map<String, String> deserialize(final JsonParser jp) throws IOException {
		JsonToken token = jp.getCurrentToken();
		if (token == JsonToken.VALUE_NULL) {
			return null;
		}
		if (token != JsonToken.START_OBJECT) {
			throw new JsonParseException(jp, "Expected start of map, got " + token, jp.getTokenLocation());
		}

		Map<String, String> map = new HashMap<String, String>();
		// Each loop step reads a field name, advances to its value and reads that value as a
		// string, until the closing brace. For example {"a":"1"} yields a map from a to 1, and {}
		// yields an empty map.
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			if (jp.getCurrentToken() != JsonToken.FIELD_NAME) {
				throw new JsonParseException(jp, "Expected field name, got " + token, jp.getTokenLocation());
			}
			final String key = jp.getCurrentName();
			// Input that stops right after a key raises an error instead of reading a missing
			// value.
			if (jp.nextToken() == null) {
				throw new JsonParseException(jp, "Unexpected end of input", jp.getTokenLocation());
			}
			final String value = SimpleDeserializers.deserializeString(jp);
			// A repeated key keeps the last value.
			map.put(key, value);
		}
		return map;
	}
}
