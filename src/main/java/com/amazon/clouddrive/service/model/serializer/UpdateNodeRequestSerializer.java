/*
 * Writes an UpdateNodeRequest as a JSON object holding only the fields whose optional wrappers are
 * present, and hands labels and settings to their own serializers. Each getter must return a
 * non-null wrapper, since isPresent is called on it directly.
 */
package com.amazon.clouddrive.service.model.serializer;

import com.amazon.clouddrive.service.model.UpdateNodeRequest;

import java.io.IOException;

import org.codehaus.jackson.JsonGenerator;

public final class UpdateNodeRequestSerializer implements JsonSerializer
{
    public static final JsonSerializer<UpdateNodeRequest> INSTANCE = new UpdateNodeRequestSerializer();

    @Override
    public final void serialize(final Object objectValue, final JsonGenerator jg) throws IOException
    {
        final UpdateNodeRequest value = (UpdateNodeRequest) objectValue;
        if (value == null)
        {
            jg.writeNull();
        }
        else
        {
            jg.writeStartObject();
            // An absent field is left out of the object rather than written as null; for example,
            // a request with only a name of "x" produces {"name":"x"}, and one with nothing set
            // produces {}.
            if (value.getName().isPresent())
            {
                jg.writeFieldName("name");
                SimpleSerializers.serializeString(value.getName().get(), jg);
            }
            if (value.getDescription().isPresent())
            {
                jg.writeFieldName("description");
                SimpleSerializers.serializeString(value.getDescription().get(), jg);
            }
            if (value.getLabels().isPresent())
            {
                jg.writeFieldName("labels");
                LabelListSerializer.INSTANCE.serialize(value.getLabels().get(), jg);
            }
            if (value.getSettings().isPresent())
            {
                jg.writeFieldName("settings");
                SettingsSerializer.INSTANCE.serialize(value.getSettings().get(), jg);
            }
            jg.writeEndObject();
        }
    }

    /**
     * Private constructor, use {@link #INSTANCE}.
     */
    private UpdateNodeRequestSerializer()
    {
    }
}
