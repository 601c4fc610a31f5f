/*
 * Records a click on the filter list as the filter adapter's selected position. The choice is
 * reported only when the popup is closed through the menu key or the click listener.
 */
package com.amazon.bueller.photos.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.amazon.bueller.photos.ui.adpater.SortOptionsMenuAdapter;

public final class FilterItemClickListener implements AdapterView.OnItemClickListener
{
    final PopupFactory popupFactory;
    private final PopupWindow popupWindow;
    private final SortOptionsMenuAdapter listAdapterFilter;
    public FilterItemClickListener(PopupFactory popupFactory, PopupWindow popupWindow, SortOptionsMenuAdapter listAdapterFilter)
    {
        this.popupFactory = popupFactory;    
        this.popupWindow = popupWindow;
        this.listAdapterFilter = listAdapterFilter;
    }
    
    @Override
    public final void onItemClick(AdapterView<?> adapter, View view, int position, long id)
    {
	// A click delivered after the popup has been dismissed does not change the filter selection.
	if (popupWindow.isShowing())
	{
	    listAdapterFilter.setSelectedItem(position);
	}
    }
}
