/*
 * Writes a list of label strings as a JSON array, or JSON null when the list itself is null;
 * UpdateNodeRequestSerializer uses it for its labels field.
 */
package com.amazon.clouddrive.service.model.serializer;

import java.io.IOException;
import java.util.List;

import org.codehaus.jackson.JsonGenerator;

public final class LabelListSerializer implements JsonSerializer
{
    public static final JsonSerializer<List<String>> INSTANCE = new LabelListSerializer();

    @Override
    public final void serialize(final Object objectValue, final JsonGenerator jg) throws IOException
    {
        final List<String> value = (List<String>) objectValue;
        if (value == null)
        {
            jg.writeNull();
        }
        else
        {
            jg.writeStartArray();
            {
                // Items go out in iteration order; an empty list gives [] and a null item becomes
                // a null array element.
                for (final String item : value)
                {
                    SimpleSerializers.serializeString(item, jg);
                }
            }
            jg.writeEndArray();
        }
    }

    /**
     * Private constructor, use {@link #INSTANCE}.
     */
    private LabelListSerializer()
    {
    }
}
