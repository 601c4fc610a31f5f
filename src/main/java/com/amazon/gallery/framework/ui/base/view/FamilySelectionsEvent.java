/*
 * Bus message carrying a family member id and whether that member was selected at the moment their
 * avatar was tapped.
 */
package com.amazon.gallery.framework.ui.base.view;

public class FamilySelectionsEvent {
    public String memberId;
    public boolean isSelected;

    public FamilySelectionsEvent(final String id, final boolean isSelected) {
        this.memberId = id;
        this.isSelected = isSelected;
    }

    public String getMemberId() {
        return memberId;
    }

    public boolean getIsSelected() {
        return isSelected;
    }
}
