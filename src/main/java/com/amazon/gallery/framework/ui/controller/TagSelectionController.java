/*
 * Runs multi-select of tags. A long press opens the context bar and selects the first tag. While
 * the bar is active, taps toggle tags, and the bar hides once none remain selected. Whether a
 * selection is in progress is read from the context bar, not from the tracker.
 */
package com.amazon.gallery.framework.ui.controller;

import android.view.View;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ItemChangeEvent;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.TagContextBar;

public class TagSelectionController implements ViewController<Tag> {

    public final TagContextBar contextBar;
    public final SelectionTracker<Tag> selectionTracker;

    public TagSelectionController(TagContextBar contextBar, SelectionTracker<Tag> selectionTracker) {
        this.contextBar = contextBar;
        this.selectionTracker = selectionTracker;
    }

    @Override
    public boolean onClick(View view, Tag tag, int transactionId, int itemPosition) {
        if (!isSelecting()) {
            return false;
        }

        // The toggle runs first and the tracker is checked only after it, so deselecting the last
        // tag closes the bar.
        handleSelection(tag, itemPosition);

        if (!this.selectionTracker.isAnySelected()) {
            this.contextBar.hide();
        }

        return true;
    }

    @Override
    public boolean onLongClick(View view, Tag tag, int transactionId, int itemPosition) {
        if (!isSelecting()) {
            this.contextBar.updateTagType(tag.getType());
            this.contextBar.show();
            handleSelection(tag, itemPosition);

            return true;
        }

        // A long press during an active selection is not consumed, so the selection is left
        // unchanged.
        return false;
    }

    public boolean isSelecting() {
        return this.contextBar.isContextBarActive();
    }

    public final void handleSelection(Tag tag, int index) {
        // The toggle happens before publishing, so listeners to the ItemChangeEvent for this index
        // see the updated selection.
        selectionTracker.toggleItemSelection(tag, index);
        GlobalBusHelper.getInstance().publish(new ItemChangeEvent(index));
    }
}
