/*
 * Deserializes a collection object from JSON by dispatching each field name through the nested
 * handler to a matching reader and setter. The constructor installs that handler, and createValue
 * returns the empty Collection it fills. Field names not listed are reported back as unhandled.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.Collection;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.amazon.clouddrive.model.deserializer.SimpleListDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public class CollectionDeserializer extends AbstractDeserializer <Collection, Collection> {

    /**
     * Depending on the field, recognized names are read as a string, a long, a string list or a
     * map of strings.
     */
    public static class CollectionFieldDeserializer implements JsonFieldDeserializer<Collection> {

        @Override
        public <U extends Collection> boolean handleField(JsonParser parser, String fieldName, U result) throws IOException {
            if ("collectionId".equals(fieldName)) {
                result.setCollectionId(SimpleDeserializers.deserializeString(parser));
                return true;
            } else if ("collectionName".equals(fieldName)) {
                result.setCollectionName(SimpleDeserializers.deserializeString(parser));
                return true;
            } else if ("collectionDescription".equals(fieldName)) {
                result.setCollectionDescription(SimpleDeserializers.deserializeString(parser));
                return true;
            } else if ("collectionType".equals(fieldName)) {
                // The raw string is passed to valueOfOrDefault with UNKNOWN given as the default
                // value.
                result.setCollectionType(Collection.CollectionType.valueOfOrDefault(SimpleDeserializers.deserializeString(parser), Collection.CollectionType.UNKNOWN));
                return true;
            } else if ("count".equals(fieldName)) {
                // The null check is needed because the conditional unboxes count to a primitive
                // long, and a null Long would throw NullPointerException there. A null count is
                // stored as 0 instead.
                Long count = SimpleDeserializers.deserializeLong(parser);
                result.setCount(count == null ? 0 : count);
                return true;
            } else if ("coverPhotoUrls".equals(fieldName)) {
                result.setCoverPhotoUrls(SimpleListDeserializers.STRING_LIST_DESERIALIZER.deserialize(parser));
                return true;
            } else if ("selectedState".equals(fieldName)) {
                result.setSelectedState(SimpleDeserializers.deserializeString(parser));
                return true;
            } else if ("tags".equals(fieldName)) {
                // Tags become a map whose values are each read as strings; a new MapDeserializer
                // is created for each tags field.
                result.setTags(new MapDeserializer<>(SimpleDeserializers::deserializeString).deserialize(parser));
                return true;
            }

            return false;
        }
    }

    public CollectionDeserializer() {
        super(new CollectionFieldDeserializer());
    }

    @Override
    public Collection createValue() {
        return new Collection();
    }
}
