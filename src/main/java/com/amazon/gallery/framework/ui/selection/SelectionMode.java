package com.amazon.gallery.framework.ui.selection;

/**
 * Per-section selection state; the partial modes record only the smaller difference from a full or
 * empty section.
 */
public enum SelectionMode {

    // Signifies that all items in this section are selected
    FullySelected,

    // Signifies that only a subset of items in this section are not selected.
    // The exceptions are recorded in exclusion set.
    PartiallyUnselected,

    // Signifies that only a subset of items in this section are selected.
    // The subset is recorded in inclusion set
    PartiallySelected,

    // Signifies that no items from this section are selected.
    FullyUnselected
}
