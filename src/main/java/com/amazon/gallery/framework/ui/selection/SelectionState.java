package com.amazon.gallery.framework.ui.selection;

import java.util.List;

/**
 * Interface defining the methods to query the selection state.
 */
public interface SelectionState<T> {

    /**
     * Returns whether a given item is selected
     */
    boolean isItemSelected(T item);

    /**
     * Returns the list of selected items
     */
    List<T> getSelectedItems();

    /**
     * Returns the total number of selected items
     */
    int getSelectedItemsCount();

    /**
     * Returns whether items are selected
     */
    boolean isAnySelected();
}
