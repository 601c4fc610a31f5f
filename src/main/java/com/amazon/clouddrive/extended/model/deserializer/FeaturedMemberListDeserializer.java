/*
 * Reads a JSON array of featured members into a List through ListDeserializer, delegating every
 * element to FeaturedMemberDeserializer.INSTANCE.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.FeaturedMember;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.ListDeserializer;

import java.util.List;

/**
 * Deserializer for a JSON array of {@link FeaturedMember}.
 */
public class FeaturedMemberListDeserializer extends ListDeserializer<FeaturedMember> {

    /**
     * Shared instance for callers that read member arrays.
     */
    public static final JsonDeserializer<List<FeaturedMember>> INSTANCE = new FeaturedMemberListDeserializer();

    public FeaturedMemberListDeserializer() {
        super(FeaturedMemberDeserializer.INSTANCE);
    }
}
