package com.amazon.gallery.framework.ui.view;

import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.kindle.util.PagedCursorUtils;
import com.amazon.gallery.framework.model.media.MediaItem;

/**
 * Adapter over a cursor that holds one page of rows framed by a boundary row at each end;
 * positions outside the loaded range trigger page requests instead of binding.
 */
public class PagedPhotoGridAdapter extends PhotoGridAdapter {

    public int lastPageOffset;
    public int lastPageCount;
    public int dataEndPos;
    public int dataStartPos;
    public int totalCount;

    public PagedPhotoGridAdapter(ViewFactory<MediaItem> viewFactory,
                                 PagedGridPhotoContentView contentView) {
        super(viewFactory, contentView);
    }

    @Override
    public int getItemCount() {
        // Reports the full result size from the boundary row, not the cursor row count, so the
        // grid can scroll over rows that are not loaded yet.
        return cursor == null ? 0 : totalCount;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Positions outside the loaded range get no binding, so the holder keeps whatever it
        // showed before until the new page arrives.
        if (position < dataStartPos) {
            // Before the loaded data range: ask the content view for the previous page.
            ((PagedGridPhotoContentView) contentView).onPageStartReached(dataStartPos);
            return;
        } else if (position > dataEndPos) {
            // After the loaded data range: ask the content view for the next page.
            ((PagedGridPhotoContentView) contentView).onPageEndReached(lastPageOffset, lastPageCount);
            return;
        } else {
            // Map the adapter position to the cursor row, skipping the leading boundary row
            int pos = position - dataStartPos + 1;

            // If the cursor already sits on the target row it is first moved away, so the
            // following move is a real repositioning.
            if (pos == cursor.getPosition()) {
                cursor.moveToFirst();
            }

            moveCursorToPositionOrThrow(cursor, pos);
            bindViewHolderFromCursor(holder, cursor, position);
        }
    }

    @Override
    public void onCursorLoaded(Cursor cursor) {
        // Every helper below moves the cursor to the first or last row, so its position after this
        // block is not meaningful until the superclass takes over.
        totalCount = getTotalCount(cursor);
        dataStartPos = getDataStartPosition(cursor);
        lastPageOffset = getLastPageOffset(cursor);
        lastPageCount = getLastPageCount(cursor);

        // Here we assume that the number of results in the page is always larger than 2.
        dataEndPos = dataStartPos + cursor.getCount() - 3;

        super.onCursorLoaded(cursor);
    }

    /**
     * Reads the first boundary row; callers must not rely on the cursor position afterwards.
     */
    public final int getDataStartPosition(Cursor cursor) {
        cursor.moveToFirst();
        return PagedCursorUtils.getPageOffsetFromPageBoundaryCursor(cursor);
    }

    /**
     * Offset and count of the trailing page come from the last boundary row, and are passed on
     * when the end of the data is reached.
     */
    public final int getLastPageOffset(Cursor cursor) {
        cursor.moveToLast();
        return PagedCursorUtils.getPageOffsetFromPageBoundaryCursor(cursor);
    }

    public final int getLastPageCount(Cursor cursor) {
        cursor.moveToLast();
        return PagedCursorUtils.getPageCountFromPageBoundaryCursor(cursor);
    }

    public final int getTotalCount(Cursor cursor) {
        cursor.moveToFirst();
        return (int) PagedCursorUtils.getTotalCountFromPageBoundaryCursor(cursor);
    }
}
