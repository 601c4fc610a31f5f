/*
 * Links menu item ids to SelectionAction objects and runs them on one current item. show(T)
 * records the item before the base show syncs the menu, so each item's visibility and enabled
 * state come from its action's canExecute for that item. Choosing an item runs its action, and the
 * invocation listener can first fill a Bundle with extra data.
 */
package com.amazon.gallery.framework.ui.menu;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.amazon.gallery.framework.gallery.actions.SelectionAction;

import java.util.Collections;

public abstract class TvBaseSelectionActionMenu<T>  extends TvAbstractMenu implements TvSelectionActionMenu<T> {

    /**
     * Keyed by menu item id. An id with no registered action is never performable, so it is hidden
     * unless its submenu makes it visible.
     */
    public final SparseArray<SelectionAction<T>> actions = new SparseArray<SelectionAction<T>>();
    public SelectionActionInvocationListener<T> actionInvocationListener;
    public T currentItem;

    public TvBaseSelectionActionMenu(Context context, ViewGroup containerView, LayoutInflater layoutInflater, int menuResId, CharSequence title, int listLayoutResId) {
        super(context, containerView, layoutInflater, menuResId, title, listLayoutResId);
    }

    public void setSelectionActionInvocationListener(SelectionActionInvocationListener<T> actionInvocationListener) {
        this.actionInvocationListener = actionInvocationListener;
    }

    public void show(T item) {
        // Must be set before super.show, because the sync there calls canPerformAction, which
        // reads currentItem.
        currentItem = item;
        super.show();
    }

    public void addAction(int id, SelectionAction<T> action) {
        actions.put(id, action);
    }

    public void executeAction(SelectionAction<T> action) {
        action.execute(Collections.singletonList(currentItem));
    }

    public void executeAction(SelectionAction<T> action, Bundle data) {
        action.execute(Collections.singletonList(currentItem), data);
    }

    @Override
    public TvSelectionActionMenuItem prepareTvMenuItem(MenuItem menuItem) {
        // action is null for ids that were never registered, and the subclass receives it as
        // given.
        SelectionAction<T> action = actions.get(menuItem.getItemId());
        TvSelectionActionMenuItem tvMenuItem = prepareTvMenuItem(menuItem, action);
        return tvMenuItem;
    }

    @Override
    public boolean canPerformAction(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        SelectionAction<T> action = actions.get(itemId);
        boolean canPerformAction = false;
        if(action != null) {
            canPerformAction = action.canExecute(Collections.singletonList(currentItem));
        }
        return canPerformAction;
    }

    @Override
    public void performAction(TvMenuItem tvMenuItem) {
        // The cast holds because prepareTvMenuItem above builds every item as a
        // TvSelectionActionMenuItem.
        TvSelectionActionMenuItem tvSelectionActionMenuItem = (TvSelectionActionMenuItem) tvMenuItem;
        SelectionAction<T> action = tvSelectionActionMenuItem.getAction();
        if(action != null) {
            // The listener may add entries. If the bundle stays empty, the overload without data
            // is used.
            Bundle data = new Bundle();
            if (actionInvocationListener != null) {
                actionInvocationListener.onSelectionActionInvoked(action, data);
            }

            if(data.isEmpty()) {
                executeAction(action);
            } else {
                executeAction(action, data);
            }

        }
    }

    @Override
    public void destroy() {
        super.destroy();
        currentItem = null;
        actionInvocationListener = null;
    }

    public abstract TvSelectionActionMenuItem prepareTvMenuItem(MenuItem menuItem, SelectionAction<T> selectionAction) ;

}
