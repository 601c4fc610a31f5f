/*
 * Grid adapter for media items held in a cursor. Each row becomes a MediaItem through the content
 * view's mediaItemDao, and views come from the supplied ViewFactory. Binding marks a holder
 * visible and recycling marks it hidden in the content view's navigation load-time metrics.
 * Several methods cast contentView to AbstractGridPhotoContentView, so the adapter needs that kind
 * of content view.
 */
package com.amazon.gallery.framework.ui.view;

import android.database.Cursor;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.gallery.framework.data.dao.sqlite.SQLiteDaoUtil;
import com.amazon.gallery.framework.gallery.accessibility.utils.ContentDescriptionHelper;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.gallery.widget.holder.ItemViewHolder;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.photos.BuildConfig;

public class PhotoGridAdapter extends GridAdapter<MediaItem> {

    public final ViewFactory<MediaItem> viewFactory;

    public PhotoGridAdapter(ViewFactory<MediaItem> viewFactory, AbstractGridContentView contentView) {
        super(contentView);
        this.viewFactory = viewFactory;
    }

    @Override
    public ViewFactory<MediaItem> getItemViewFactory() {
        return viewFactory;
    }

    @Override
    public MediaItem getItemFromCursor(Cursor cursor) {
        // Reads the row at the cursor's current position; the cast fails if the content view is
        // not an AbstractGridPhotoContentView.
        return SQLiteDaoUtil.itemFromCursor(cursor, ((AbstractGridPhotoContentView) contentView).mediaItemDao);
    }

    @Override
    public void setContentDescription(View itemView) {
        MediaItem item = ContentDescriptionHelper.getMediaItemFromView(itemView);
        // Descriptions are set only in builds with automation fields enabled, and only when an
        // item can be recovered from the view.
        if (item != null && BuildConfig.AUTOMATION_FIELDS_ENABLED) {
            itemView.setContentDescription(ContentDescriptionHelper.getContentDescription(item));
        }
    }

    @Override
    public void bindViewHolderFromCursor(final RecyclerView.ViewHolder holder, Cursor cursor, final int index) {
        // The base binding runs first, so the holder is populated before it is reported visible.
        super.bindViewHolderFromCursor(holder, cursor, index);
        ((AbstractGridPhotoContentView) contentView).gridViewNavigationMetrics.updateViewHolderVisibility(
                (ItemViewHolder) holder, true);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Null holders are skipped; any other holder must be an ItemViewHolder for the cast to
        // succeed.
        if (holder != null) {
            ((AbstractGridPhotoContentView) contentView).gridViewNavigationMetrics.updateViewHolderVisibility(
                    (ItemViewHolder) holder, false);
        }
    }
}
