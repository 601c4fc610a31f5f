/*
 * Writes a ChangesRequest as a JSON object with fixed keys in a fixed order, or JSON null for a
 * null request. The private constructor makes the stateless INSTANCE the only way to get one.
 */
package com.amazon.clouddrive.service.model.serializer;

import com.amazon.clouddrive.service.model.ChangesRequest;

import java.io.IOException;

import org.codehaus.jackson.JsonGenerator;

public final class ChangesRequestSerializer implements JsonSerializer
{
    public static final JsonSerializer<ChangesRequest> INSTANCE = new ChangesRequestSerializer();

    @Override
    public final void serialize(final Object objectValue, final JsonGenerator jg) throws IOException
    {
        // The cast throws ClassCastException for any non-null argument that is not a
        // ChangesRequest.
        final ChangesRequest value = (ChangesRequest) objectValue;
        if (value == null)
        {
            jg.writeNull();
        }
        else
        {
            jg.writeStartObject();
            // All five keys are always written; a null getter result appears as a JSON null value
            // instead of being left out, unlike the optional fields in
            // UpdateNodeRequestSerializer.
            jg.writeFieldName("includePurged");
            SimpleSerializers.serializeString(value.getIncludePurged(), jg);
            jg.writeFieldName("chunkSize");
            SimpleSerializers.serializeInteger(value.getChunkSize(), jg);
            jg.writeFieldName("checkpoint");
            SimpleSerializers.serializeString(value.getCheckpoint(), jg);
            jg.writeFieldName("maxNodes");
            SimpleSerializers.serializeInteger(value.getMaxNodes(), jg);
            jg.writeFieldName("limit");
            SimpleSerializers.serializeString(value.getLimit(), jg);
            jg.writeEndObject();
        }
    }

    /**
     * Private constructor, use {@link #INSTANCE}.
     */
    private ChangesRequestSerializer()
    {
    }
}
