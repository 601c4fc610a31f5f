package com.amazon.gallery.thor.app.groups.invite;

import android.content.Context;
import android.database.Cursor;

/**
 * Shows the local contacts one page at a time: a new cursor shows its first page, and each time
 * the list's bottom is reached the next page is added.
 */
public class PagedLocalContactsAdapter extends LocalContactsAdapter {

    public static final int PAGE_SIZE = 50;

    public int shownCount = PAGE_SIZE;

    public PagedLocalContactsAdapter(LocalContactSelectionChangeListener contactSelectionChangeListener,
                                     Context context, InviteContactsSelectionTracker selectionTracker) {
        super(contactSelectionChangeListener, context, selectionTracker);
    }

    @Override
    public void changeCursor(Cursor newCursor) {
        shownCount = PAGE_SIZE;
        super.changeCursor(newCursor);
    }

    @Override
    public int getItemCount() {
        return Math.min(super.getItemCount(), shownCount);
    }

    /**
     * Adds the next page, if the cursor holds more rows than are shown.
     */
    public void onEndReached() {
        final int total = super.getItemCount();
        if (shownCount >= total) {
            return;
        }
        final int previousCount = shownCount;
        shownCount = Math.min(total, shownCount + PAGE_SIZE);
        notifyItemRangeInserted(previousCount, shownCount - previousCount);
    }
}
