/*
 * Decides item selectability, both when a selection starts and after each change to the current
 * selection.
 */
package com.amazon.gallery.framework.gallery.view.multiselect;

import java.util.Collection;

public interface MultiSelectStrategy {

    <T extends MultiSelectable> void onSelectionStart(Collection<T> all);

    <T extends MultiSelectable> void onSelectionChanged(Collection<T> selected, Collection<T> all);
}
