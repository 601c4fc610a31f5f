/*
 * Adapts a SelectionState to the SelectionChecker interface, reading each item's selected flag
 * from that state.
 */
package com.amazon.gallery.framework.ui.selection;

import com.amazon.gallery.framework.gallery.cab.SelectionChecker;

public class PersonPickerChecker<T> implements SelectionChecker<T> {
    public final SelectionState<T> selectionState;

    public PersonPickerChecker(SelectionState<T> selectionState) {
        this.selectionState = selectionState;
    }

    @Override
    public boolean isSelected(T item) {
        return selectionState.isItemSelected(item);
    }

    @Override
    public boolean isSelectionActive() {
        // Always true, so callers always see selection as active.
        return true;
    }
}
