/*
 * On a click, closes the sort and filter popup and sends the current sort and filter selections
 * from the two adapters to the result listener, in the same way the menu key does.
 */
package com.amazon.bueller.photos.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.amazon.bueller.photos.ui.adpater.SortOptionsMenuAdapter;

public final class SortFilterApplyClickListener implements View.OnClickListener
{
    final PopupFactory popupFactory;
    private final PopupWindow popupWindow;
    private final PopupFactory.PopupResultListener resultListener;
    private final SortOptionsMenuAdapter listAdapterSort;
    private final SortOptionsMenuAdapter listAdapterFilter;

    public SortFilterApplyClickListener(PopupFactory popupFactory, PopupWindow popupWindow, PopupFactory.PopupResultListener resultListener, SortOptionsMenuAdapter listAdapterSort, SortOptionsMenuAdapter listAdapterFilter)
    {
        this.popupFactory = popupFactory;
        this.popupWindow = popupWindow;
        this.resultListener = resultListener;
        this.listAdapterSort = listAdapterSort;
        this.listAdapterFilter = listAdapterFilter;
    }
    
    @Override
    public final void onClick(View view)
    {
	// The isShowing check means a second click after dismissal neither dismisses the window again
	// nor notifies the listener a second time.
	if (popupWindow.isShowing())
	{
	    popupWindow.dismiss();
	    
	    PopupFactory.notifySortFilterChanged(resultListener, listAdapterSort, listAdapterFilter);
	}
    }
}
