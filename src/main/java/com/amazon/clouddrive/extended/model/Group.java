/*
 * Model of a group with identity, naming, dates, membership, cover photo, featured members,
 * content aggregations and restrictions, with Lombok accessors, equality and toString. Its
 * compareTo gives a field-by-field order that GetGroupShareInfoResponse calls before comparing its
 * own fields.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class Group implements Comparable<Group> {
    public String groupId;
    public String name;
    public String kind;
    public String nameType;
    public String shareToken;
    public String createdBy;
    /**
     * Dates are held as plain strings, so this model neither parses them nor checks their format.
     */
    public String createdDate;
    public String modifiedDate;
    public String lastViewedDate;
    public String inviteDescription;
    /**
     * This primitive int reads 0 until set, so an unset count and a count of zero members look
     * alike.
     */
    public int memberCount;
    public GroupCoverPhoto coverPhoto;
    public Profile addedBy;
    public List<FeaturedMember> featuredMembers;
    public ContentAggregations contentAggregations;
    public ContentAggregations unseenContentAggregations;
    public GroupRestriction groupPreferences;

    @Override
    public int compareTo(final Group other) {
        // Unlike the request and response models, there is no type check here. The parameter is
        // already a Group, so a subclass instance passed in is compared on Group fields only.
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final Group that = other;
        int value;
        // groupId is compared first. Once it gives a nonzero result, the remaining sixteen
        // comparisons are skipped.
        value = ObjectComparator.compare(this.groupId, that.groupId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.name, that.name);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.kind, that.kind);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.nameType, that.nameType);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.shareToken, that.shareToken);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.createdBy, that.createdBy);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.createdDate, that.createdDate);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.modifiedDate, that.modifiedDate);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.lastViewedDate, that.lastViewedDate);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.inviteDescription, that.inviteDescription);
        if (value != 0) {
            return value;
        }
        // memberCount is boxed for ObjectComparator. For example, two groups that match on every
        // earlier field but have 3 and 4 members are ordered at this step, and the nested objects
        // below are never compared.
        value = ObjectComparator.compare(this.memberCount, that.memberCount);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.coverPhoto, that.coverPhoto);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.addedBy, that.addedBy);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.featuredMembers, that.featuredMembers);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.contentAggregations, that.contentAggregations);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.unseenContentAggregations, that.unseenContentAggregations);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.groupPreferences, that.groupPreferences);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
