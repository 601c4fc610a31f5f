package com.amazon.gallery.framework.ui.selection;

/**
 * Interface defining the methods to query the (timeline!) selection state.
 */
public interface TimelineSelectionState<T> extends SelectionState<T> {
}
