/*
 * Moves listViewSort's selection to the value returned by getSelectedSortId, which is read when
 * run executes rather than when the object is built. That value is used directly as a list
 * position, so it must lie within the list's item count.
 */
package com.amazon.bueller.photos.ui;

import android.widget.ListView;

import com.amazon.bueller.photos.ui.adpater.SortOptionsMenuAdapter;

public final class SortSelectionRunnable implements Runnable
{
    final PopupFactory popupFactory;
    private final ListView listViewSort;
    private final SortOptionsMenuAdapter listAdapterSort;
    public SortSelectionRunnable(PopupFactory popupFactory, ListView listViewSort, SortOptionsMenuAdapter listAdapterSort)
    {
        this.popupFactory = popupFactory;    
        this.listViewSort = listViewSort;
        this.listAdapterSort = listAdapterSort;
    }
        
    @Override
    public final void run()
    {
	listViewSort.setSelection(listAdapterSort.getSelectedSortId());
    }

}
