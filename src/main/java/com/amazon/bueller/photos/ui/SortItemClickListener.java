/*
 * Records a click on the sort list as the sort adapter's selected position. Nothing reaches the
 * result listener until the popup is closed through the menu key or the click listener.
 */
package com.amazon.bueller.photos.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.amazon.bueller.photos.ui.adpater.SortOptionsMenuAdapter;

public final class SortItemClickListener implements AdapterView.OnItemClickListener
{
    final PopupFactory popupFactory;
    private final PopupWindow popupWindow;
    private final SortOptionsMenuAdapter listAdapterSort;
    public SortItemClickListener(PopupFactory popupFactory, PopupWindow popupWindow, SortOptionsMenuAdapter listAdapterSort)
    {
        this.popupFactory = popupFactory;    
        this.popupWindow = popupWindow;
        this.listAdapterSort = listAdapterSort;
    }
    
    @Override
    public final void onItemClick(AdapterView<?> adapter, View view, int position, long id)
    {
	// A click that arrives after the popup is gone leaves the sort selection unchanged.
	if (popupWindow.isShowing())
	{
	    listAdapterSort.setSelectedItem(position);
	}
    }
}
