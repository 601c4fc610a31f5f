/*
 * An item that a strategy can inspect by kind and make selectable or not.
 */
package com.amazon.gallery.framework.gallery.view.multiselect;

public interface MultiSelectable {
    MultiSelectKind getKind();
    boolean isMultiSelectAllowed();
    void disableMultiSelection();
    void enableMultiSelection();
}
