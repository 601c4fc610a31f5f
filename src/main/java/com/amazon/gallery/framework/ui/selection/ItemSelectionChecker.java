/*
 * Answers SelectionChecker queries from two sources: selection counts as active exactly while the
 * context bar is active, and each item's selected state comes from the SelectionState.
 */
package com.amazon.gallery.framework.ui.selection;

import com.amazon.gallery.framework.gallery.cab.ContextBar;
import com.amazon.gallery.framework.gallery.cab.SelectionChecker;

public class ItemSelectionChecker<T> implements SelectionChecker<T> {

    public final ContextBar contextBar;
    public final SelectionState<T> selectionState;

    public ItemSelectionChecker(ContextBar contextBar, SelectionState<T> selectionState) {
        this.contextBar = contextBar;
        this.selectionState = selectionState;
    }

    @Override
    public boolean isSelectionActive() {
        return this.contextBar.isContextBarActive();
    }

    @Override
    public boolean isSelected(T item) {
        return selectionState.isItemSelected(item);
    }
}
