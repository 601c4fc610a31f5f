/*
 * Resolves pager pages to rows of the cursor adapter and builds three image loaders once per
 * adapter for subclasses to share. Count and items come straight from the cursor adapter.
 * notifyDataSetChanged refreshes the pager first and then the cursor adapter. getItemPosition maps
 * each existing page fragment back to a row by scanning the cursor's current window for its node
 * id, starting near the preload index.
 */
package com.amazon.gallery.framework.ui.singleview;

import android.content.Context;
import android.database.AbstractWindowedCursor;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.CursorWrapper;
import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.widget.MediaItemCursorAdapter;
import com.amazon.gallery.framework.gallery.widget.PreloadIndexFetcher;
import com.amazon.gallery.framework.glide.ARGBImageLoader;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.glide.SingleImageLoader;
import com.amazon.gallery.framework.glide.ThumbnailImageLoader;
import com.amazon.gallery.framework.model.media.MediaItem;

/**
 * Pager adapter whose pages mirror the rows of a MediaItemCursorAdapter. Count and items come from
 * the cursor adapter, and a page's position is found by looking up its node id in the current
 * cursor window. Reading an item or a position moves the shared cursor, and the single view reads
 * items on its preload thread as well, so these reads take turns.
 */
public abstract class AbstractMediaPagerAdapter extends FragmentStatePagerAdapter2 {
    public static final String TAG = MediaPagerAdapter.class.getName();

    public final Context context;
    public final MediaItemCursorAdapter cursorAdapter;
    public final PreloadIndexFetcher preloadIndexFetcher;

    public final ImageLoader<MediaItem> thumbnailImageLoader;
    public final ImageLoader<MediaItem> imageLoader;
    public final ImageLoader<MediaItem> argbLoader;

    /**
     * Holds POSITION_NONE until setPosition stores a page index.
     */
    public int position = POSITION_NONE;

    /**
     * The compatibility type goes only to the single and ARGB loaders; the thumbnail loader is
     * built without it.
     */
    public AbstractMediaPagerAdapter(Context context,
                                     FragmentManager fragmentManager,
                                     MediaItemCursorAdapter cursorAdapter,
                                     PreloadIndexFetcher preloadIndexFetcher, ImageLoader.ImageType druidCompatibilityType) {
        super(fragmentManager);
        this.context = context;
        this.cursorAdapter = cursorAdapter;
        this.preloadIndexFetcher = preloadIndexFetcher;

        this.thumbnailImageLoader = new ThumbnailImageLoader();
        this.imageLoader = new SingleImageLoader(druidCompatibilityType, context);
        this.argbLoader = new ARGBImageLoader(druidCompatibilityType, context);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page fragment must be a ContentFragment of MediaItem, or this cast throws. A
        // result of POSITION_NONE tells the pager that the item is gone.
        Fragment fragment = (Fragment) object;
        MediaItem fragmentItem = ((ContentFragment<MediaItem>)fragment).getData();
        return getMediaItemPosition(fragmentItem.getNodeId(), cursorAdapter.getCursor());
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        cursorAdapter.notifyDataSetChanged();
    }

    /**
     * Shares this adapter's lock with getMediaItemPosition, so a row read never runs while a
     * position scan is moving the same cursor.
     */
    public synchronized MediaItem getMediaItem(int position) {
        return cursorAdapter.getItem(position);
    }

    @Override
    public int getCount() {
        return cursorAdapter.getCount();
    }

    public void swapCursor(Cursor cursor) {
        cursorAdapter.swapCursor(cursor);
    }

    public synchronized int getMediaItemPosition(final String nodeId, final Cursor cursor) {
        Cursor effectiveCursor = cursor;
        // Only one wrapper layer is removed; a wrapper around a wrapper finds no window.
        if (cursor instanceof CursorWrapper) {
            effectiveCursor = ((CursorWrapper)cursor).getWrappedCursor();
        }
        final CursorWindow window = effectiveCursor instanceof AbstractWindowedCursor ? ((AbstractWindowedCursor)effectiveCursor).getWindow() : null;
        // An empty cursor returns POSITION_NONE quietly; a missing window is logged first.
        if (window == null || cursor.getCount() == 0) {
            if (window == null) {
                GLogger.w(TAG, "Cursor Window not found! API level=%d. Cursor type=%s",
                        Build.VERSION.SDK_INT, cursor.getClass().getSimpleName());
            }
            return POSITION_NONE;
        }

        // Clamps the preload index to the last row, e.g. count 10 and fetch 12 gives 9.
        int index = preloadIndexFetcher.fetch();
        index = index >= cursor.getCount() ? cursor.getCount() - 1 : index;

        // Moving a windowed cursor outside its window refills the window around that row. For
        // example, with start 0, 50 rows and index 70, the cursor moves to 70 first, so the scan
        // below searches near the preloaded page.
        if (window.getStartPosition() == 0 && index < window.getNumRows()) {
            if (cursor.isBeforeFirst()) {
                cursor.moveToPosition(index);
            }
        } else if (index < window.getStartPosition() || index >= window.getStartPosition() + window.getNumRows()) {
            cursor.moveToPosition(index);
        }

        // Only rows inside the window are checked, so a matching item elsewhere in the cursor
        // yields POSITION_NONE. The cursor is left on the match or on the window's last row.
        for (int i = window.getStartPosition(); i < window.getStartPosition() + window.getNumRows(); i++) {
            cursor.moveToPosition(i);
            if (nodeId.equals(cursorAdapter.getNodeIdFromCursor(cursor))) {
                return i;
            }
        }

        return POSITION_NONE;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
