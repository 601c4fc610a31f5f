/*
 * Writes a PutDeviceAccountSettingRequest as a flat JSON object whose fields are the entries of
 * its settings-to-update map. serialize handles the null case and the surrounding braces, then
 * hands the open object to the nested field serializer, which writes one name/value pair per map
 * entry; a null request becomes JSON null and a null map leaves the object empty.
 */
package com.amazon.clouddrive.extended.model.serializer;

import com.amazon.clouddrive.extended.model.PutDeviceAccountSettingRequest;
import com.amazon.clouddrive.model.serializer.JsonSerializer;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.util.Map;

public class PutDeviceAccountSettingRequestSerializer implements JsonSerializer<PutDeviceAccountSettingRequest> {
    /**
     * Shared instance; the serializer holds only a final field serializer and no per-call state,
     * so one object can serve every request.
     */
    public static final JsonSerializer<PutDeviceAccountSettingRequest> INSTANCE = new PutDeviceAccountSettingRequestSerializer();

    public final PutDeviceAccountSettingRequestFieldSerializer mFieldSerializer;

    public PutDeviceAccountSettingRequestSerializer() {
        mFieldSerializer = new PutDeviceAccountSettingRequestFieldSerializer();
    }

    @Override
    public void serialize(PutDeviceAccountSettingRequest input, JsonGenerator jsonGenerator) throws IOException {
        if (input == null) {
            jsonGenerator.writeNull();
        } else {
            jsonGenerator.writeStartObject();
            mFieldSerializer.serializeFields(input, jsonGenerator);
            jsonGenerator.writeEndObject();
        }
    }

    public static class PutDeviceAccountSettingRequestFieldSerializer {
        /**
         * Writes fields only, never braces, so the caller must already have opened an object;
         * accepting any subtype U lets a subclass of the request reuse it. For a map {"a": 1, "b":
         * "x"} it emits "a":1,"b":"x" in the map's iteration order.
         */
        public <U extends PutDeviceAccountSettingRequest> void serializeFields(
                U input, JsonGenerator jsonGenerator) throws IOException {
            Map<String, Object> settingsToUpdate = input.getSettingsToUpdate();
            if (settingsToUpdate != null) {
                for (Map.Entry<String, Object> credentialAttribute :
                        settingsToUpdate.entrySet()) {
                    jsonGenerator.writeFieldName(credentialAttribute.getKey());
                    jsonGenerator.writeObject(credentialAttribute.getValue());
                }
            }
        }
    }
}
