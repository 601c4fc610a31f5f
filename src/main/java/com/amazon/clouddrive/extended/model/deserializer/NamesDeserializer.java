/*
 * Reads a Names object from JSON, taking only the "fullName" and "firstName" fields, both as
 * strings. Unlike the other deserializers here, the field handler is passed in through the
 * constructor, so a different JsonFieldDeserializer<Names> can be supplied. INSTANCE uses
 * NamesFieldDeserializer.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.Names;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public class NamesDeserializer extends
    AbstractDeserializer<Names, Names> {

    public static final JsonDeserializer<Names> INSTANCE = new NamesDeserializer(new NamesFieldDeserializer());

    public NamesDeserializer(JsonFieldDeserializer<Names> fieldDeserializer) {
        super(fieldDeserializer);
    }

    @Override
    public Names createValue() {
        return new Names();
    }

    public static class NamesFieldDeserializer implements
            JsonFieldDeserializer<Names> {

        @Override
        public <U extends Names> boolean handleField(JsonParser jp,
                                                     String fieldName, U value) throws IOException {
            if ("fullName".equals(fieldName)) {
                value.setFullName(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("firstName".equals(fieldName)) {
                value.setFirstName(SimpleDeserializers.deserializeString(jp));
                return true;
            }

            // Any other key is left for the caller: the value is not modified and false is
            // returned.
            return false;
        }
    }
}
