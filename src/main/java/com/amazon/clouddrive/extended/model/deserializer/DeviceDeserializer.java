/*
 * Turns a JSON object into a Device by pairing a field handler with AbstractDeserializer, using
 * Device both as the handled type and as the result. name, type and deviceAccount are read as
 * strings. activeProvider goes to CollectionProviderDeserializer, and providerCollections goes to
 * a ListDeserializer built around ProviderCollectionDeserializer. Any other field returns false
 * and is left to the caller.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.Device;
import com.amazon.clouddrive.extended.model.ProviderCollection;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.ListDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.List;

/**
 * A JSON deserializer for parsing a <b>Cloud Drive</b> {@link Device} instance.
 */
public class DeviceDeserializer extends AbstractDeserializer<Device, Device> {

    /**
     * Built once when the class loads and shared by all handlers, with
     * ProviderCollectionDeserializer.INSTANCE as its element deserializer.
     */
    public static final JsonDeserializer<List<ProviderCollection>> PROVIDER_COLLECTIONS_DESERIALIZER
            = new ListDeserializer<>(ProviderCollectionDeserializer.INSTANCE);

    public DeviceDeserializer() {
        super(new DeviceFieldDeserializer());
    }

    @Override
    public Device createValue() {
        return new Device();
    }

    /**
     * A field handler which interprets tokens to deserialize fields for {@link Device} instances.
     */
    public static class DeviceFieldDeserializer implements JsonFieldDeserializer<Device> {

        @Override
        public <U extends Device> boolean handleField(JsonParser parser,
                String fieldName, U instance) throws IOException {
            // Names are matched exactly and case-sensitively; with the literal on the left, a null
            // name matches no branch.
            if ("name".equals(fieldName)) {
                instance.setName(SimpleDeserializers.deserializeString(parser));
                return true;
            } else if ("type".equals(fieldName)) {
                instance.setType(SimpleDeserializers.deserializeString(parser));
                return true;
            } else if ("deviceAccount".equals(fieldName)) {
                instance.setDeviceAccount(SimpleDeserializers.deserializeString(parser));
                return true;
            } else if ("activeProvider".equals(fieldName)) {
                // The nested deserializers start with the parser already on the value token, the
                // same as the string reads above.
                instance.setActiveProvider(CollectionProviderDeserializer.INSTANCE.deserialize(parser));
                return true;
            } else if ("providerCollections".equals(fieldName)) {
                // The whole array value for this field goes to the shared list deserializer; what
                // it returns is set as is.
                instance.setProviderCollections(PROVIDER_COLLECTIONS_DESERIALIZER.deserialize(parser));
                return true;
            }
            // Unmatched fields are not consumed here, so the caller must skip their values to stay
            // aligned on the next field name.
            return false;
        }
    }
}
