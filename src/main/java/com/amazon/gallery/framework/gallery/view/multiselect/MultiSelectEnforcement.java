/*
 * Holds the active selection strategy from startMultiSelection to endMultiSelection and forwards
 * each selection change to it. onSelectionChanged throws unless a start came first. The end call
 * re-enables every item and clears the strategy.
 */
package com.amazon.gallery.framework.gallery.view.multiselect;

import java.util.Collection;

public final class MultiSelectEnforcement {
    /**
     * Set by startMultiSelection and reset to null by endMultiSelection.
     */
    public MultiSelectStrategy strategy;

    public MultiSelectEnforcement() {
        //do nothing.
    }

    public final <T extends MultiSelectable> void startMultiSelection(final MultiSelectStrategy strategy, final Collection<T> all) {
        this.strategy = strategy;
        strategy.onSelectionStart(all);
    }

    public final <T extends MultiSelectable> void onSelectionChanged(Collection<T> selected, Collection<T> all) {
        if( strategy == null ) {
            throw new RuntimeException("Did you forget to call startMultiSelection?");
        }
        strategy.onSelectionChanged(selected, all);
    }

    /**
     * Ends the selection: every item becomes selectable again for the next selection, and the
     * strategy is dropped.
     */
    public final <T extends MultiSelectable> void endMultiSelection(final Collection<T> all) {
        for (T t : all) {
            t.enableMultiSelection();
        }
        strategy = null;
    }
}
