package com.amazon.bueller.launcher.ui.list;

import android.widget.Adapter;

import com.amazon.bueller.launcher.ui.list.handler.ItemListListener;

/**
 * A paging list that reports which items are visible and notifies listeners about data requests,
 * focus range and category changes.
 */
public interface PagingView extends BasePagingView {

    /**
     * Gets the Adapter for the paging view.
     * @return adapter, the adapter of the paging view.
     */
    Adapter getAdapter();

    /**
     * Allows clients of the paging view register listeners to know when data is requested and
     * which portion of the data is visible.
     * @param listener, the listener to add.
     */
    void addItemListListener(ItemListListener listener);

    /**
     * Removes the listener from the paging view.
     * @param listener, the listener to remove.
     */
    void removeItemListListener(ItemListListener listener);


    /**
     * Get the current region of interest that is displayed on screen. Note that this region of
     * interest may be cleared as this is also the scratch space for requesting specific data.
     * As such it should never hold onto references for mutability reasons.
     *
     * @return the current region of interest that is displayed on screen
     */
    RegionOfInterest getRegionOfInterest();

    /**
     * Add a listener that will be notified whenever items that are in focus have changed.
     *
     * @param listener the listener
     */
    void addRegionOfInterestListener(RegionOfInterestListener listener);

    /**
     * Remove a listener that will be notified whenever items that are in focus have changed.
     *
     * @param listener the listener
     */
    void removeRegionOfInterestListener(RegionOfInterestListener listener);

    /**
     * Refreshes the images of all of the items in view.
     */
    void refreshImages();

    /**
     * Sets a listener for the on category change event.
     */
    void setOnCategoryChangeListener(OnCategoryChangeListener listener);
}
