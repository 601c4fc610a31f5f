/*
 * Holds the context, layout inflater, handler and sort and filter managers used to build the
 * Photos sort and filter popups, and gives the popup listeners one shared way to report the final
 * choice. Item clicks only record a selection in the sort or filter adapter. The menu key or the
 * popup's click listener dismisses the window and then calls notifySortFilterChanged, which reads
 * both adapters and tells the PopupResultListener.
 */
package com.amazon.bueller.photos.ui;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;

import com.amazon.bueller.photos.data.FilterManager;
import com.amazon.bueller.photos.data.PhotosSortOrderManager;
import com.amazon.bueller.photos.data.SortOrderManager;
import com.amazon.bueller.photos.ui.adpater.SortOptionsMenuAdapter;

/**
 * Factory to create different kind of popup used in Photos Menu
 */
public final class PopupFactory
{

    public Context context;
    public LayoutInflater layoutInflater;
    public Handler handler;
    public PhotosSortOrderManager sortOrderManager;
    public FilterManager filterManager;
    /**
     * 
     *Listener for selection of Sort / filter items
     */
    public static interface PopupResultListener
    {
        /**
         * To be invoked on sort and/or filter change 
         * @param sortOption : selected SortOption, or null if none is selected
         * @param filterOption : selected FilterOption, or null if none is selected
         */
        void onSortFilterChanged(SortOrderManager.GenericSortOrder sortOption, FilterManager.FilterOptions filterOption);
    }

    /**
     * Passes the sort order and filter selected in the given adapters to the listener.
     */
    static void notifySortFilterChanged(PopupResultListener resultListener, SortOptionsMenuAdapter listAdapterSort, SortOptionsMenuAdapter listAdapterFilter)
    {
        Enum selectedSort;
        SortOrderManager.GenericSortOrder sortOrder;
        // A null adapter, or a selected item that is not a GenericSortOrder, yields null, so the
        // listener sees the same null for nothing selected and for a missing list; the filter
        // check below works the same way.
        if (listAdapterSort != null && (selectedSort = listAdapterSort.getSelectedItem()) instanceof SortOrderManager.GenericSortOrder)
            sortOrder = (SortOrderManager.GenericSortOrder) selectedSort;
        else
            sortOrder = null;
        Enum selectedFilter;
        FilterManager.FilterOptions filterOption;
        if (listAdapterFilter != null && (selectedFilter = listAdapterFilter.getSelectedItem()) instanceof FilterManager.FilterOptions)
            filterOption = (FilterManager.FilterOptions) selectedFilter;
        else
            filterOption = null;
        // The listener is called even when both values are null, so resultListener itself must not
        // be null.
        resultListener.onSortFilterChanged(sortOrder, filterOption);
    }

    public PopupFactory(Context context, PhotosSortOrderManager sortOrderManager, FilterManager filterManager)
    {

        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.sortOrderManager = sortOrderManager;
        this.filterManager = filterManager;
        // A Handler built with no arguments binds to the current thread's Looper, so this
        // constructor must run on a thread that has one, such as the main thread.
        handler = new Handler();
    }

}
