package com.amazon.bueller.launcher.ui.list;

/**
 * Listener for identifying when the category of a media list changes.
 *
 */
public interface OnCategoryChangeListener {

    /**
     * Alert that the category of this view has changed.
     *
     * @param category The name of the category that the paging view is displaying
     */
    void onCategoryChanged(String category);
}
