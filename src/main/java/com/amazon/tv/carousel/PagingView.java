/*
 * Extends BasePagingView with a region of interest, listener registration for region, item-list
 * and category changes, adapter access and an image refresh.
 */
package com.amazon.tv.carousel;

import android.widget.Adapter;

import com.amazon.tv.launcher.ui.list.BasePagingView;

/**
 * Defines the interface for implementing paging view.
 */
public interface PagingView extends BasePagingView {
    /**
     * Get the region of interest for this PagingView
     * @return RegionOfInterest
     */
    RegionOfInterest getRegionOfInterest();
    void addRegionOfInterestListener(RegionOfInterestListener listener);
    void removeRegionOfInterestListener(RegionOfInterestListener listener);
    void addItemListListener(ItemListListener listener);
    void removeItemListListener(ItemListListener listener);
    void setOnCategoryChangeListener(OnCategoryChangeListener onCategoryChangeListener);
    Adapter getAdapter();
    void refreshImages();
}
