/*
 * Package-private helpers that write one scalar to a JsonGenerator, emitting JSON null when the
 * boxed value is null and the typed JSON value otherwise. The model serializers call them right
 * after writing each field name, so each call must produce exactly one value.
 */
package com.amazon.clouddrive.service.model.serializer;

import java.io.IOException;

import org.codehaus.jackson.JsonGenerator;

final class SimpleSerializers
{

    public static void serializeString(final String value, final JsonGenerator jg) throws IOException
    {
        if (value == null)
        {
            jg.writeNull();
        }
        else
        {
            jg.writeString(value);
        }
    }

    public static void serializeInteger(final Integer integerValue, final JsonGenerator jg) throws IOException
    {
        if (integerValue == null)
        {
            jg.writeNull();
        }
        else
        {
            jg.writeNumber(integerValue);
        }
    }

    public static void serializeBoolean(final Boolean booleanValue, final JsonGenerator jg) throws IOException
    {
        if (booleanValue == null)
        {
            jg.writeNull();
        }
        else
        {
            jg.writeBoolean(booleanValue);
        }
    }
}
