/*
 * Strategy whose hooks do nothing, so items keep the selectability they already had and any mix of
 * kinds is accepted.
 */
package com.amazon.gallery.framework.gallery.view.multiselect;

import java.util.Collection;

public final class NoOpMultiSelectStrategy implements MultiSelectStrategy {
    @Override
    public final <T extends MultiSelectable> void onSelectionStart(Collection<T> all) {
        //Do Nothing.
    }

    @Override
    public final <T extends MultiSelectable> void onSelectionChanged(Collection<T> selected, Collection<T> all) {
        //Do Nothing.
    }
}
