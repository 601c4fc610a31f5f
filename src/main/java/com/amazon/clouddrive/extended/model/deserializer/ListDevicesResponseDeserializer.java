/*
 * Turns a JSON object into a ListDevicesResponse by stepping through Jackson tokens itself instead
 * of using the shared AbstractDeserializer base. The parser must already sit on the object's
 * opening token: a JSON null gives null, and any token other than an object start is rejected.
 * Each field name is read and the parser is moved onto its value. Only "devices" is handed on, to
 * a list deserializer built around DeviceDeserializer.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.Device;
import com.amazon.clouddrive.extended.model.ListDevicesResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.ListDeserializer;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.List;

public class ListDevicesResponseDeserializer implements JsonDeserializer<ListDevicesResponse> {

    public static final JsonDeserializer<ListDevicesResponse> INSTANCE = new ListDevicesResponseDeserializer();
    /**
     * Shared list reader that applies DeviceDeserializer to every element of the "devices" array.
     */
    public static final JsonDeserializer<List<Device>> DEVICE_DESERIALIZER = new ListDeserializer<Device>(
        new DeviceDeserializer());

    @Override
    public ListDevicesResponse deserialize(JsonParser jp) throws IOException {
        ListDevicesResponse response = new ListDevicesResponse();

        // Looks at the current token without advancing, so the caller must have positioned the
        // parser beforehand.
        JsonToken token = jp.getCurrentToken();
        if (token == JsonToken.VALUE_NULL) {
            return null;
        } else if (token != JsonToken.START_OBJECT) {
            throw new JsonParseException(jp, "Expected start of object, got " + token, jp.getTokenLocation());
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            if (jp.getCurrentToken() != JsonToken.FIELD_NAME)
                throw new JsonParseException(jp, "Expected field name, got " + token, jp.getTokenLocation());
            String fieldName = jp.getCurrentName();
            // Steps onto the field's value so the nested reader starts on it; a null token here
            // means the input ended inside the object.
            if (jp.nextToken() == null)
                throw new JsonParseException(jp, "Unexpected end of input", jp.getTokenLocation());

            if ("devices".equals(fieldName)) {
                response.setDevices(DEVICE_DESERIALIZER.deserialize(jp));
            } else {
                jp.skipChildren();
            }
        }

        return response;
    }
}
