/*
 * Single-choice picker of people. A click at position 1 publishes a
 * CreateNewPersonItemSelectedEvent with the name held by that row's view holder. A click elsewhere
 * makes that face the only selection. Long clicks behave exactly like clicks, and every event is
 * consumed.
 */
package com.amazon.gallery.framework.ui.controller;

import android.view.View;

import com.amazon.gallery.foundation.utils.messaging.CreateNewPersonItemSelectedEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ItemChangeEvent;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.framework.ui.adapter.PersonPickerAdapter;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;

public class PersonPickerViewController implements ViewController<GalleryFace> {

    public final SelectionTracker<GalleryFace> selectionTracker;

    public PersonPickerViewController(SelectionTracker<GalleryFace> selectionTracker) {
        this.selectionTracker = selectionTracker;
    }

    @Override
    public boolean onClick(final View view, final GalleryFace item, final int ViewType, final int position) {
        // position 1 holds the "create new person" entry
        if (position == 1) {
            onCreateNewPersonSelected(view);
        } else {
            // The fourth argument serves both for the position-1 check and as the selection
            // position.
            updateSelectionData(item, position);
        }
        return true;
    }

    @Override
    public boolean onLongClick(final View view, final GalleryFace item, final int ViewType, final int position) {
        return onClick(view, item, ViewType, position);
    }

    public void updateSelectionData(GalleryFace data, int mediaPosition) {

        // For single selection support, remove existing GalleryFace from
        // selectionTracker(selectedItems) when new GalleryFace is getting selected.

        if (!selectionTracker.isItemSelected(data)) {
            // Clearing first keeps at most one face selected. For example, with face A selected,
            // clicking B clears A and then selects B, while clicking A again skips the clear and
            // toggles A off, leaving nothing selected.
            selectionTracker.clearSelection();
        }

        selectionTracker.toggleItemSelection(data, mediaPosition);

        GlobalBusHelper.getInstance().publish(new ItemChangeEvent(mediaPosition));
    }

    public final void onCreateNewPersonSelected(final View view) {
        Object tag = view.getTag();
        // If the row's view tag is not a CreateNewPersonViewHolder, nothing is published.
        if (tag instanceof PersonPickerAdapter.CreateNewPersonViewHolder) {
            GlobalBusHelper.getInstance()
                .publish(
                    new CreateNewPersonItemSelectedEvent(
                        ((PersonPickerAdapter.CreateNewPersonViewHolder) tag).getPersonName()));
        }

    }
}
