/*
 * Menu item carrying the SelectionAction that performAction runs when it is chosen. With a null
 * action, choosing it only navigates and notifies listeners.
 */
package com.amazon.gallery.framework.ui.menu;

import android.view.MenuItem;

import com.amazon.gallery.framework.gallery.actions.SelectionAction;

public class TvSelectionActionMenuItem<T> extends TvMenuItem {
    public SelectionAction<T> action;

    public TvSelectionActionMenuItem(MenuItem menuItem, SelectionAction<T> action, CharSequence secondaryTitle) {
        super(menuItem, secondaryTitle);
        this.action = action;
    }

    public SelectionAction<T> getAction() {
        return action;
    }

}
