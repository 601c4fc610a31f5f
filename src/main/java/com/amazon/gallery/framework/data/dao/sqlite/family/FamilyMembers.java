/*
 * Gives a member's display first name: selfName for the signed-in user when selfName is non-null,
 * otherwise the stored name up to its first whitespace.
 */
package com.amazon.gallery.framework.data.dao.sqlite.family;

public class FamilyMembers {

    public static String getFamilyMemberFirstName(final FamilyMember familyMember,
                                                  final String selfName) {
        if (selfName != null && familyMember.isSelf()) {
            return selfName;
        }
        return familyMember.getName().split("\\s+")[0];
    }
}
