/*
 * Holds one family member row and converts it between three forms: a database cursor row
 * (fromCursor), a cloud CustomerInfo record (fromCustomerInfo), and ContentValues for writing back
 * (toContentValues). The id stays -1 until the row is known to the store. In that case
 * toContentValues leaves out the id column, and fromCursor keeps -1 when the cursor has no id
 * column. updateFrom copies the changeable fields from a freshly built member onto a stored one
 * and reports whether anything changed, so a caller can skip writes that would not alter the row.
 */
package com.amazon.gallery.framework.data.dao.sqlite.family;

import android.content.ContentValues;
import android.database.Cursor;

import com.amazon.clouddrive.extended.model.CustomerInfo;
import com.amazon.gallery.framework.model.media.Avatar;

public class FamilyMember implements Avatar {

    /**
     * Row id in the family member table; -1, set by the constructor, marks a member not yet stored
     * and is checked by toContentValues.
     */
    public int id;
    public String familyId;
    public String customerId;
    public String avatarNodeId;
    public String avatarTempLink;
    public FamilyMemberRole role;
    public String name;
    /**
     * Stored in the is_self column as an integer; FamilyMemberUtil finds the signed-in user by
     * matching this column against "1".
     */
    public boolean self;

    public FamilyMember() {
        id = -1;
    }

    public int getId() {
        return id;
    }

    public FamilyMember setId(int id) {
        this.id = id;
        return this;
    }

    public String getFamilyId() {
        return familyId;
    }

    public FamilyMember setFamilyId(final String familyId) {
        this.familyId = familyId;
        return this;
    }

    public String getCustomerId() {
        return customerId;
    }

    public FamilyMember setCustomerId(final String customerId) {
        this.customerId = customerId;
        return this;
    }

    @Override
    public String getAvatarNodeId() {
        return avatarNodeId;
    }

    public FamilyMember setAvatarNodeId(final String avatarNodeId) {
        this.avatarNodeId = avatarNodeId;
        return this;
    }

    @Override
    public String getAvatarTempLink() {
        return avatarTempLink;
    }

    public FamilyMember setAvatarTempLink(final String avatarTempLink) {
        this.avatarTempLink = avatarTempLink;
        return this;
    }

    public FamilyMemberRole getRole() {
        return role;
    }

    public FamilyMember setRole(final FamilyMemberRole role) {
        this.role = role;
        return this;
    }

    public String getName() {
        return name;
    }

    public FamilyMember setName(final String name) {
        this.name = name;
        return this;
    }

    /**
     * Boxes the primitive field, so the result is never null even though the return type allows
     * null.
     */
    public Boolean isSelf() {
        return self;
    }

    /**
     * The argument is auto-unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public FamilyMember setSelf(final Boolean self) {
        this.self = self;
        return this;
    }

    /**
     * Requires every column except id to be present and throws IllegalStateException otherwise, so
     * a projection that drops a column fails at once instead of producing partial members. The id
     * column is optional; without it the member keeps -1. The cursor must already be positioned on
     * a row.
     */
    public static FamilyMember fromCursor(final Cursor cursor, final FamilyMemberKeys.Indices indices) {
        final FamilyMember familyMember = new FamilyMember();
        if (indices.FAMILY_ID == -1) {
            throw new IllegalStateException("FamilyMember could not family id.");
        }
        if (indices.CUSTOMER_ID == -1) {
            throw new IllegalStateException("FamilyMember could not retrieve membership_id.");
        }
        if (indices.AVATAR_NODE_ID == -1) {
            throw new IllegalStateException("FamilyMember could not retrieve avatar_node_id.");
        }
        if (indices.AVATAR_TEMP_LINK == -1) {
            throw new IllegalStateException("FamilyMember could not retrieve avatar_temp_link.");
        }
        if (indices.ROLE == -1) {
            throw new IllegalStateException("FamilyMember could not retrieve role.");
        }
        if (indices.NAME == -1) {
            throw new IllegalStateException("FamilyMember could not retrieve first_name.");
        }
        if (indices.IS_SELF == -1) {
            throw new IllegalStateException("FamilyMember could not retrieve is_self.");
        }
        if (indices.ID != -1) {
            familyMember.setId(cursor.getInt(indices.ID));
        }
        familyMember.setFamilyId(cursor.getString(indices.FAMILY_ID));
        familyMember.setCustomerId(cursor.getString(indices.CUSTOMER_ID));
        familyMember.setAvatarNodeId(cursor.getString(indices.AVATAR_NODE_ID));
        familyMember.setAvatarTempLink(cursor.getString(indices.AVATAR_TEMP_LINK));
        // The stored role text must be a FamilyMemberRole constant name, as written by
        // toContentValues; any other text makes valueOf throw IllegalArgumentException.
        familyMember.setRole(FamilyMemberRole.valueOf(cursor.getString(indices.ROLE)));
        familyMember.setName(cursor.getString(indices.NAME));
        // Any nonzero integer counts as true.
        familyMember.setSelf(cursor.getInt(indices.IS_SELF) != 0);
        return familyMember;
    }

    /**
     * Builds an unstored member (id -1) from a cloud record. It returns null when the customer id
     * or familyId is null. Null name and avatar fields become empty strings. The role falls back
     * to NONE when it is missing or names no constant; for example "OWNER" gives NONE. Self is
     * true only when selfCustId equals the customer id, and a null selfCustId gives false.
     */
    public static FamilyMember fromCustomerInfo(final CustomerInfo customerInfo,
                                                final String familyId,
                                                final String selfCustId) {
        final FamilyMember familyMember = new FamilyMember();
        familyMember.setName(customerInfo.getName() == null ? "" : customerInfo.getName());
        final String customerId = customerInfo.getCustomerId();
        if (customerId == null) {
            return null;
        } else {
            familyMember.setCustomerId(customerId);
        }
        familyMember.setAvatarNodeId(customerInfo.getAvatarNodeId() == null ? "" : customerInfo.getAvatarNodeId());
        familyMember.setAvatarTempLink(customerInfo.getAvatarTempLink() == null ? "" : customerInfo.getAvatarTempLink());
        if (familyId == null) {
            return null;
        } else {
            familyMember.setFamilyId(familyId.toString());
        }
        if (selfCustId == null) {
            familyMember.setSelf(false);
        } else {
            familyMember.setSelf(selfCustId.equals(customerId));
        }
        final String roleStr = customerInfo.getRole();
        try {
            if (roleStr == null) {
                familyMember.setRole(FamilyMemberRole.NONE);
            } else {
                final FamilyMemberRole role = FamilyMemberRole.valueOf(roleStr);
                familyMember.setRole(role);
            }
        } catch (final IllegalArgumentException e) {
            familyMember.setRole(FamilyMemberRole.NONE);
        }
        return familyMember;
    }

    /**
     * Requires a non-null role, since toString is called on it.
     */
    public ContentValues toContentValues() {
        final ContentValues contentValues = new ContentValues();
        if (id != -1) {
            contentValues.put(FamilyMemberKeys.ID, id);
        }
        contentValues.put(FamilyMemberKeys.FAMILY_ID, familyId);
        contentValues.put(FamilyMemberKeys.CUSTOMER_ID, customerId);
        contentValues.put(FamilyMemberKeys.AVATAR_NODE_ID, avatarNodeId);
        contentValues.put(FamilyMemberKeys.AVATAR_TEMP_LINK, avatarTempLink);
        // Stored as the constant name, the same form fromCursor parses back with valueOf.
        contentValues.put(FamilyMemberKeys.ROLE, role.toString());
        contentValues.put(FamilyMemberKeys.NAME, name);
        contentValues.put(FamilyMemberKeys.IS_SELF, self);
        return contentValues;
    }

    /**
     * Sets this family member's fields to relevant values from the supplied
     * family member.
     *
     * @param fromMember Member whose fields should be copied. Must not be null.
     * @return True if the fields of this family member were changed,
     * false otherwise.
     */
    public boolean updateFrom(final FamilyMember fromMember) {
        // Each field is compared separately, and every differing one is copied, so the result is
        // true if at least one field changed. id, familyId and customerId are not copied, so the
        // receiver keeps its row identity for a later update by id. This member's avatar fields,
        // role and name must be non-null, because equals is called on them.
        boolean isUpdated = false;
        if (!avatarNodeId.equals(fromMember.avatarNodeId)) {
            setAvatarNodeId(fromMember.avatarNodeId);
            isUpdated = true;
        }
        if (!avatarTempLink.equals(fromMember.avatarTempLink)) {
            setAvatarTempLink(fromMember.avatarTempLink);
            isUpdated = true;
        }
        if (!role.equals(fromMember.role)) {
            setRole(fromMember.role);
            isUpdated = true;
        }
        if (!name.equals(fromMember.name)) {
            setName(fromMember.name);
            isUpdated = true;
        }
        if (self != fromMember.self) {
            setSelf(fromMember.self);
            isUpdated = true;
        }
        return isUpdated;
    }

    @Override
    public String toString() {
        // Reuses toContentValues, so it has the same non-null role requirement.
        return this.toContentValues().toString();
    }
}
