/*
 * Keeps a selection to one media kind. At start, NOT_ALLOWED items are disabled. On each change,
 * items of other kinds are disabled. A CLOUD_VIDEO selection locks out everything not already
 * selected. An empty selection re-enables every item that is not NOT_ALLOWED.
 */
package com.amazon.gallery.framework.gallery.view.multiselect;

import java.util.Collection;
import java.util.EnumSet;

public final class ShareMultiSelectStrategy implements MultiSelectStrategy {
    @Override
    public final <T extends MultiSelectable> void onSelectionChanged(Collection<T> selected, Collection<T> all) {
        EnumSet<MultiSelectKind> kinds = EnumSet.noneOf(MultiSelectKind.class);
        for(T t : selected) {
            kinds.add(t.getKind());
        }
        // Once an item is selected, the other kinds are disabled, so a second kind reaching this
        // point throws.
        if (kinds.size() > 1) {
            throw new RuntimeException("User selected two or more kinds of media, its a programming error");
        }
        if (kinds.isEmpty()) {
            for (T t : all) {
                if( t.getKind() != MultiSelectKind.NOT_ALLOWED ) {
                    t.enableMultiSelection();
                }
            }
            return;
        }
        for( T t : all ) {
            // Example: selecting one CLOUD_VIDEO disables every unselected item, including the
            // other cloud videos, so only the already-selected items stay enabled.
            if( kinds.contains(MultiSelectKind.CLOUD_VIDEO) ) {
                if(!selected.contains(t)) {
                    t.disableMultiSelection();
                }
                continue;
            }
            if( !kinds.contains(t.getKind())) {
                t.disableMultiSelection();
            } else {
                t.enableMultiSelection();
            }
        }
    }

    @Override
    public final <T extends MultiSelectable> void onSelectionStart(Collection<T> all) {
        for(T t : all) {
            if( t.getKind() == MultiSelectKind.NOT_ALLOWED ) {
                t.disableMultiSelection();
            }
        }
    }
}
