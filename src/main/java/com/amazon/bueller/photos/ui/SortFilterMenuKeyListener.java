/*
 * Lets the menu key close the sort and filter popup and apply the choice. It dismisses popupWindow
 * first, then passes the selections held in the two adapters to the result listener.
 */
package com.amazon.bueller.photos.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.amazon.bueller.photos.ui.adpater.SortOptionsMenuAdapter;

public final class SortFilterMenuKeyListener implements View.OnKeyListener
{
    final PopupFactory popupFactory;
    private final PopupWindow popupWindow;
    private final PopupFactory.PopupResultListener resultListener;
    private final SortOptionsMenuAdapter listAdapterSort;
    private final SortOptionsMenuAdapter listAdapterFilter;

    public SortFilterMenuKeyListener(PopupFactory popupFactory, PopupWindow popupWindow, PopupFactory.PopupResultListener resultListener, SortOptionsMenuAdapter listAdapterSort, SortOptionsMenuAdapter listAdapterFilter)
    {
        this.popupFactory = popupFactory;
        this.popupWindow = popupWindow;
        this.resultListener = resultListener;
        this.listAdapterSort = listAdapterSort;
        this.listAdapterFilter = listAdapterFilter;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event)
    {
        // Only the first ACTION_DOWN of a menu press acts: repeats while the key is held and the
        // ACTION_UP are not handled, so one press notifies only once. Returning true consumes that
        // press, while false leaves every other key to normal handling.
        if ((keyCode == KeyEvent.KEYCODE_MENU) && (event.getRepeatCount() == 0) && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            popupWindow.dismiss();
            PopupFactory.notifySortFilterChanged(resultListener, listAdapterSort, listAdapterFilter);

            return true;
        }
        else
        {
            return false;
        }
    }

}
