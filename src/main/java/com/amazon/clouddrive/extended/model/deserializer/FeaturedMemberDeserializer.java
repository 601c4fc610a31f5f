/*
 * Reads a featured member JSON object into FeaturedMember, taking customerId, role, lastViewStatus
 * and lastViewedDate as strings and handing the nested profile object to
 * ProfileDeserializer.INSTANCE. FeaturedMemberListDeserializer wraps this class's INSTANCE to read
 * arrays of members. The constructor registers the field handler with AbstractDeserializer, and
 * createValue supplies the empty FeaturedMember that the handler fills.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.FeaturedMember;
import com.amazon.clouddrive.extended.model.Profile;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link FeaturedMember}.
 */
public class FeaturedMemberDeserializer extends AbstractDeserializer<FeaturedMember, FeaturedMember> {

    public static final JsonDeserializer<FeaturedMember> INSTANCE = new FeaturedMemberDeserializer();

    public static class FeaturedMemberFieldDeserializer implements JsonFieldDeserializer<FeaturedMember> {

        @Override
        public <U extends FeaturedMember> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("customerId".equals(fieldName)) {
                value.setCustomerId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("role".equals(fieldName)) {
                value.setRole(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("lastViewStatus".equals(fieldName)) {
                value.setLastViewStatus(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("lastViewedDate".equals(fieldName)) {
                // lastViewedDate is kept as the raw string; no date parsing happens here.
                value.setLastViewedDate(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("profile".equals(fieldName)) {
                // The profile value is read from the same parser by the shared ProfileDeserializer
                // and stored as a whole object.
                value.setProfile(ProfileDeserializer.INSTANCE.deserialize(jp));
                return true;
            }
            // Names outside these five return false and leave the value unchanged.
            return false;
        }
    }

    public FeaturedMemberDeserializer() {
        super(new FeaturedMemberFieldDeserializer());
    }

    @Override
    public FeaturedMember createValue() {
        return new FeaturedMember();
    }
}
