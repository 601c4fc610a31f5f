/*
 * Fills a Group from a JSON object. Ten fields are read as plain strings: groupId, name, kind,
 * nameType, shareToken, createdBy, the three dates and inviteDescription. memberCount is read
 * through SimpleDeserializers.deserializePrimitiveInt. The remaining fields are nested objects or
 * arrays, each delegated to another shared deserializer in this package: cover photo, profile,
 * featured-member list, two content aggregations and group restriction. createValue supplies the
 * empty Group, and each recognised name sets exactly one property. GroupListDeserializer reuses
 * INSTANCE as its element parser.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.ContentAggregations;
import com.amazon.clouddrive.extended.model.FeaturedMember;
import com.amazon.clouddrive.extended.model.Group;
import com.amazon.clouddrive.extended.model.GroupCoverPhoto;
import com.amazon.clouddrive.extended.model.GroupRestriction;
import com.amazon.clouddrive.extended.model.Profile;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.ListDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link Group}.
 */
public class GroupDeserializer extends AbstractDeserializer<Group, Group> {

    /**
     * Shared instance, also the element deserializer for Group arrays.
     */
    public static final JsonDeserializer<Group> INSTANCE = new GroupDeserializer();

    public static class GroupFieldDeserializer implements JsonFieldDeserializer<Group> {

        @Override
        public <U extends Group> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            // Names are compared exactly. Every matched branch consumes one value, nested or
            // scalar, and returns true.
            if ("groupId".equals(fieldName)) {
                value.setGroupId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("name".equals(fieldName)) {
                value.setName(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("kind".equals(fieldName)) {
                value.setKind(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("nameType".equals(fieldName)) {
                value.setNameType(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("shareToken".equals(fieldName)) {
                value.setShareToken(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("createdBy".equals(fieldName)) {
                value.setCreatedBy(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("createdDate".equals(fieldName)) {
                // The three date fields are stored as the strings read; no date parsing happens
                // here.
                value.setCreatedDate(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("modifiedDate".equals(fieldName)) {
                value.setModifiedDate(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("lastViewedDate".equals(fieldName)) {
                value.setLastViewedDate(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("inviteDescription".equals(fieldName)) {
                value.setInviteDescription(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("memberCount".equals(fieldName)) {
                // Read with the primitive-int reader instead of the string reader used by the
                // fields above.
                value.setMemberCount(SimpleDeserializers.deserializePrimitiveInt(jp));
                return true;
            } else if ("coverPhoto".equals(fieldName)) {
                // The nested object is parsed by GroupCoverPhotoDeserializer, which in turn hands
                // its cropBox to CropBoxDeserializer.
                value.setCoverPhoto(GroupCoverPhotoDeserializer.INSTANCE.deserialize(jp));
                return true;
            } else if ("addedBy".equals(fieldName)) {
                // The addedBy object is parsed with the same Profile rules that
                // GetProfileResponseDeserializer inherits.
                value.setAddedBy(ProfileDeserializer.INSTANCE.deserialize(jp));
                return true;
            } else if ("featuredMembers".equals(fieldName)) {
                // Wraps the shared FeaturedMember deserializer in a new ListDeserializer per call
                // and consumes the whole array.
                value.setFeaturedMembers(new ListDeserializer<>(FeaturedMemberDeserializer.INSTANCE).deserialize(jp));
                return true;
            } else if ("contentAggregations".equals(fieldName)) {
                value.setContentAggregations(ContentAggregationsDeserializer.INSTANCE.deserialize(jp));
                return true;
            } else if ("unseenContentAggregations".equals(fieldName)) {
                // Both aggregation fields share one deserializer but go to different setters, so
                // their JSON shapes must match.
                value.setUnseenContentAggregations(ContentAggregationsDeserializer.INSTANCE.deserialize(jp));
                return true;
            } else if ("groupPreferences".equals(fieldName)) {
                // The JSON key groupPreferences is parsed as a GroupRestriction and stored through
                // setGroupPreferences.
                value.setGroupPreferences(GroupRestrictionDeserializer.INSTANCE.deserialize(jp));
                return true;
            }
            // Any other name returns false.
            return false;
        }
    }

    public GroupDeserializer() {
        super(new GroupFieldDeserializer());
    }

    @Override
    public Group createValue() {
        // New, empty Group per call.
        return new Group();
    }
}
