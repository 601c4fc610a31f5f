/*
 * Request to create a group from a name, kind, language and optional membership tags. Callers
 * chain the with-methods from the no-argument constructor that @Data leaves in place. The
 * membership tags have no with-method and are set through the generated setter. Requests order by
 * name, kind, lang and then membershipTags.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.Map;

import lombok.Data;

@Data
public class CreateGroupRequest implements CloudDriveRequest {
    public String name;
    public String kind;
    public String lang;
    public Map<MembershipTagKind, String> membershipTags;

    /**
     * Each with-method stores its argument and returns this, so calls can be chained in any order.
     */
    public CreateGroupRequest withName(String name) {
        this.name = name;
        return this;
    }

    public CreateGroupRequest withKind(String kind) {
        this.kind = kind;
        return this;
    }

    public CreateGroupRequest withLang(String lang) {
        this.lang = lang;
        return this;
    }

    /**
     * Tags that mark which device or kind of member a group is made for.
     */
    public enum MembershipTagKind {
        /**
         * Used as the key type of membershipTags, so each kind of tag maps to at most one string
         * value.
         */
        DEVICE_ACCOUNT,
        DEVICE_TYPE
    }

    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        // A request of another class returns 1.
        if (!(other instanceof CreateGroupRequest)) {
            return 1;
        }
        final CreateGroupRequest that = (CreateGroupRequest) other;
        int value;
        value = ObjectComparator.compare(this.name, that.name);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.kind, that.kind);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.lang, that.lang);
        if (value != 0) {
            return value;
        }
        // The tag map is compared last and only decides when name, kind and lang all tie.
        value = ObjectComparator.compare(this.membershipTags, that.membershipTags);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
