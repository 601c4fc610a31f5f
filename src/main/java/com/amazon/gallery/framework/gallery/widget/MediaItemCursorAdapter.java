package com.amazon.gallery.framework.gallery.widget;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.SQLiteDaoUtil;
import com.amazon.gallery.framework.gallery.widget.holder.ItemViewHolder;
import com.amazon.gallery.framework.model.media.MediaItem;

/**
 * Adapter over a cursor of media item rows; each row becomes a media item through the media item
 * DAO.
 */
public class MediaItemCursorAdapter extends BaseCursorAdapter<MediaItem> {
    public static final String NODE_ID_COLUMN = "node_id";

    public final MediaItemDao mediaItemDao;

    public MediaItemCursorAdapter(final Context context, final MediaItemDao mediaItemDao) {
        super(context);
        this.mediaItemDao = mediaItemDao;
    }

    /**
     * @return the item of the cursor's row, or null before the adapter has a cursor (the single
     * view selects its first page before its items have loaded)
     */
    @Override
    public MediaItem getItemFromCursor(final Cursor cursor) {
        return cursor == null ? null : SQLiteDaoUtil.itemFromCursor(cursor, mediaItemDao);
    }

    /**
     * The cloud node id of the row the cursor is at, read without building the item.
     */
    public String getNodeIdFromCursor(final Cursor cursor) {
        final int column = cursor.getColumnIndex(NODE_ID_COLUMN);
        return column >= 0 ? cursor.getString(column) : null;
    }

    /**
     * Describes the view by the name of the item bound to it.
     */
    @Override
    public void setContentDescription(final View view) {
        if (view.getTag() instanceof ItemViewHolder) {
            final Object item = ((ItemViewHolder<?>) view.getTag()).getItem();
            view.setContentDescription(item instanceof MediaItem ? ((MediaItem) item).getName() : null);
        }
    }
}
