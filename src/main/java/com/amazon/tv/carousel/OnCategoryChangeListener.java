package com.amazon.tv.carousel;

/**
 * Callback when the DeepListView has stopped
 * on a new category. The view must be idle for an interval before this fires.
 */
public interface OnCategoryChangeListener {

    /**
     * Called when the DeepListView has stopped
     * on a new category.
     *
     * @param newCategory is the category that the DeepListView
     *                    is idle on
     */
    void onCategoryChanged(String newCategory);
}
