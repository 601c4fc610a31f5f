/*
 * Writes a Settings value as a JSON object with a favorite flag and a hidden flag, or JSON null
 * for a null value; UpdateNodeRequestSerializer calls it for its settings field.
 */
package com.amazon.clouddrive.service.model.serializer;

import com.amazon.clouddrive.service.model.Settings;

import java.io.IOException;

import org.codehaus.jackson.JsonGenerator;

public final class SettingsSerializer implements JsonSerializer
{
    public static final JsonSerializer<Settings> INSTANCE = new SettingsSerializer();

    @Override
    public final void serialize(final Object objectValue, final JsonGenerator jg) throws IOException
    {
        final Settings value = (Settings) objectValue;
        if (value == null)
        {
            jg.writeNull();
        }
        else
        {
            jg.writeStartObject();
            // Both keys are always present, and each flag passes through serializeBoolean, which
            // turns a null into JSON null.
            jg.writeFieldName("favorite");
            SimpleSerializers.serializeBoolean(value.isFavorite(), jg);
            jg.writeFieldName("hidden");
            SimpleSerializers.serializeBoolean(value.isHidden(), jg);
            jg.writeEndObject();
        }
    }

    /**
     * Private constructor, use {@link #INSTANCE}.
     */
    private SettingsSerializer()
    {
    }
}
