/*
 * Reads a JSON object into a GetDeviceResponse, keeping only its "devices" field. That field's
 * value goes to a shared list deserializer built around DeviceDeserializer, and every other field
 * is passed over. The parser must already be on the object's first token, and it ends on that
 * object's END_OBJECT.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.Device;
import com.amazon.clouddrive.extended.model.GetDeviceResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.ListDeserializer;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.List;

public class GetDeviceResponseDeserializer implements JsonDeserializer<GetDeviceResponse> {
    /**
     * A shared instance, reusable across parses because the class holds no per-parse state.
     */
    public static final JsonDeserializer<GetDeviceResponse> INSTANCE = new GetDeviceResponseDeserializer();

    /**
     * Built once and shared, it wraps DeviceDeserializer in a ListDeserializer to read the
     * "devices" value.
     */
    public static final JsonDeserializer<List<Device>> DEVICE_DESERIALIZER = new ListDeserializer<>(new
                                                                                                             DeviceDeserializer());

    @Override
    public GetDeviceResponse deserialize(final JsonParser p) throws IOException {
        final JsonToken token = p.getCurrentToken();
        // A JSON null yields null rather than an empty response.
        if (token == JsonToken.VALUE_NULL) {
            return null;
        }
        if (token != JsonToken.START_OBJECT) {
            throw new JsonParseException(p, "Expected start of object, got " + token, p.getTokenLocation());
        }

        final GetDeviceResponse response = new GetDeviceResponse();
        // Each pass reads a field name and then steps onto its value; the loop ends on the
        // object's END_OBJECT.
        while (p.nextToken() != JsonToken.END_OBJECT) {
            final JsonToken keyToken = p.getCurrentToken();
            if (keyToken != JsonToken.FIELD_NAME) {
                throw new JsonParseException(p, "Expected field name, got " + token, p.getTokenLocation());
            }
            final String key = p.getCurrentName();

            final JsonToken valueToken = p.nextToken();
            // A null token means the input ended before the field's value.
            if (valueToken == null) {
                throw new JsonParseException(p, "Unexpected end of input", p.getTokenLocation());
            }

            // If the object has no "devices" field, setDevices is never called, so the response
            // keeps whatever devices value it was constructed with.
            if ("devices".equals(key)) {
                response.setDevices(DEVICE_DESERIALIZER.deserialize(p));
            } else {
                p.skipChildren();
            }
        }
        return response;
    }
}
