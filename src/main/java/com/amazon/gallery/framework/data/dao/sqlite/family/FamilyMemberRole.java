package com.amazon.gallery.framework.data.dao.sqlite.family;

/**
 * Enumeration of the possible family member roles.
 * NONE is used as a default when the role is missing or cannot be parsed.
 */
public enum FamilyMemberRole {
    /**
     * Stored by name, so renaming a constant breaks reading rows saved earlier.
     */
    NONE, ADMIN, MEMBER
}
