/*
 * Parses a CreateMemberResponse by reusing FeaturedMember field handling. The nested handler
 * extends FeaturedMemberDeserializer.FeaturedMemberFieldDeserializer and passes each field to it
 * unchanged. createValue supplies the CreateMemberResponse that is filled in, so the response gets
 * exactly the fields a FeaturedMember has.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.CreateMemberResponse;
import com.amazon.clouddrive.extended.model.FeaturedMember;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * A JSON deserializer for parsing an {@link CreateMemberResponse} instance.
 */
public class CreateMemberResponseDeserializer extends AbstractDeserializer<FeaturedMember, CreateMemberResponse> {

    public static final JsonDeserializer<CreateMemberResponse> INSTANCE = new CreateMemberResponseDeserializer();

    public CreateMemberResponseDeserializer() {
        super(new CreateMemberResponseFieldDeserializer());
    }

    @Override
    public CreateMemberResponse createValue() {
        return new CreateMemberResponse();
    }

    public static class CreateMemberResponseFieldDeserializer
            extends FeaturedMemberDeserializer.FeaturedMemberFieldDeserializer {
        @Override
        public <U extends FeaturedMember> boolean handleField(JsonParser parser,
                String fieldName, U instance) throws IOException {

            // Every field is decided by the FeaturedMember handler; fields it does not claim come
            // back as false for the caller to deal with.
            if (super.handleField(parser, fieldName, instance)) {
                return true;
            }
            return false;
        }
    }
}
