/*
 * Callbacks that add, remove or clear the selected family member ids held by the implementing
 * view.
 */
package com.amazon.gallery.framework.ui.base.view;

public interface FamilyMembersViewListener {
    void addSelectedMemberId(final String memberId);
    void removeSelectedMemberId(final String memberId);
    void removeAllSelectedMemberIds();
}
