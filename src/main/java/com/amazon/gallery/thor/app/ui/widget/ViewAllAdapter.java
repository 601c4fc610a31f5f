/*
 * Wraps another RecyclerView data adapter and, once the wrapped adapter holds at least
 * minItemsToShowViewAll items, adds one "view all" tile before the first item and one after the
 * last. Positions are shifted by one before being handed to the wrapped adapter, and view types 1
 * and 2 mark the two tiles; creating, binding, recycling and data-loading calls for other
 * positions are forwarded. Both tiles show allItemCount, which callers set apart from the wrapped
 * adapter's own count, and take their thumbnails from the resource pair given at construction.
 */
package com.amazon.gallery.thor.app.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.model.GalleryItem;
import com.amazon.gallery.framework.ui.adapter.RecyclerViewDataAdapter;
import com.amazon.gallery.framework.ui.view.AbstractGridContentView;
import com.amazon.gallery.framework.ui.view.GridAdapter;

import java.text.NumberFormat;

public class ViewAllAdapter<T> extends RecyclerViewDataAdapter<T> {
    /**
     * Any view type equal to one of these is built as a tile in onCreateViewHolder, even when the
     * wrapped adapter returned it.
     */
    private static final int VIEWTYPE_VIEWALL_START = 1;
    private static final int VIEWTYPE_VIEWALL_END = 2;
    public final AbstractGridContentView<?, ?> contentView;
    public final int viewAllStartThumbnailRes;
    public final int viewAllEndThumbnailRes;
    /**
     * Compared against the wrapped adapter's count, not allItemCount; with a threshold of 10 and 9
     * wrapped items no tiles are shown.
     */
    public int minItemsToShowViewAll;
    public RecyclerViewDataAdapter<T> wrappedAdapter;
    /**
     * Shown in the tiles' count text; while it is 0, bind leaves the layout's text unchanged.
     */
    public int allItemCount;

    public ViewAllAdapter(AbstractGridContentView<?, ?> contentView,
                          final RecyclerViewDataAdapter<T> wrappedAdapter,
                          int minItemsToShowViewAll,
                          Pair<Integer, Integer> resId) {
        this.contentView = contentView;
        this.wrappedAdapter = wrappedAdapter;
        this.minItemsToShowViewAll = minItemsToShowViewAll;
        // resId.first becomes the leading tile's thumbnail and resId.second the trailing tile's; a
        // value of 0 or less keeps the layout's own background.
        this.viewAllStartThumbnailRes  = resId.first;
        this.viewAllEndThumbnailRes  = resId.second;
    }

    @Override
    public int getItemCount() {
        // With 12 wrapped items and a threshold of 10 this returns 14, the tiles being positions 0
        // and 13.
        return shouldShowViewAll() ? (wrappedAdapter.getItemCount() + 2) : wrappedAdapter.getItemCount();
    }

    public void setMinItemsToShowViewAll(final int minItemsToShowViewAll) {
        this.minItemsToShowViewAll = minItemsToShowViewAll;
    }

    @Override
    public int getItemViewType(int position) {
        // Tile checks run first, so when tiles are shown the wrapped adapter is never asked about
        // position 0 or the last position.
        if (isViewAllPosition(position)) {
            if (isViewAllStartPosition(position)) {
                return VIEWTYPE_VIEWALL_START;
            } else {
                return VIEWTYPE_VIEWALL_END;
            }
        }

        return wrappedAdapter.getItemViewType(getPositionForWrappedAdapter(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEWTYPE_VIEWALL_START || viewType == VIEWTYPE_VIEWALL_END) {
            View viewAllView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_all_view, parent, false);
            View contentFrame = viewAllView.findViewById(R.id.contentFrame);
            int res = (viewType == VIEWTYPE_VIEWALL_START) ? viewAllStartThumbnailRes : viewAllEndThumbnailRes;

            // The shared layered background has its thumbnail_image layer replaced by the row's
            // drawable; drawables are loaded through the application context rather than the
            // parent's.
            if (res > 0) {
                Context context = PhotosApplication.getAppComponent().getAppContext();
                LayerDrawable viewAllViewBackground = (LayerDrawable) context.getDrawable(R.drawable.view_all_thumbnail_bg);
                viewAllViewBackground.setDrawableByLayerId(R.id.thumbnail_image, context.getDrawable(res));
                contentFrame.setBackgroundDrawable(viewAllViewBackground);
            }

            return new ViewAllViewHolder<>(viewAllView);
        }

        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        // Tiles only refresh their count text; other positions are bound by the wrapped adapter at
        // the shifted position.
        if (viewType == VIEWTYPE_VIEWALL_START || getItemViewType(position) == VIEWTYPE_VIEWALL_END) {
            ((ViewAllViewHolder<?>) holder).bind();
        } else {
            wrappedAdapter.onBindViewHolder(holder, getPositionForWrappedAdapter(position));
        }

        // Every holder is cast to GridViewHolder for focus; ViewAllViewHolder extends it, and the
        // wrapped adapter's holders are expected to as well. Focus is matched against this
        // adapter's position, tiles included.
        GridAdapter.GridViewHolder gridViewHolder = (GridAdapter.GridViewHolder) holder;
        gridViewHolder.updateFocusState(contentView.getCurrentlyFocusedPosition() == position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Tile holders skip the wrapped adapter, since it did not create them.
        if (!(holder instanceof ViewAllViewHolder)) {
            wrappedAdapter.onViewRecycled(holder);
        }
    }

    public void setAllItemCount(final int allItemCount) {
        this.allItemCount = allItemCount;
    }

    @Override
    public void onDataLoaded(T data) {
        wrappedAdapter.onDataLoaded(data);
    }

    @Override
    public void onCursorLoaded(Cursor cursor) {
        wrappedAdapter.onCursorLoaded(cursor);
    }

    @Override
    public void onCursorEmpty(Cursor cursor) {
        wrappedAdapter.onCursorEmpty(cursor);
    }

    @Override
    public int getDataSetPosition(int position) {
        return wrappedAdapter.getDataSetPosition(getPositionForWrappedAdapter(position));
    }

    public boolean isViewAllPosition(int position) {
        if (!shouldShowViewAll()) {
            return false;
        }
        return (isViewAllStartPosition(position) || isViewAllEndPosition(position));
    }

    public final boolean isViewAllStartPosition(int position) {
        return position == 0;
    }

    public final boolean isViewAllEndPosition(int position) {
        // Follows getItemCount, so with tiles shown the end tile sits at wrapped count plus one.
        return position == (getItemCount() - 1);
    }

    public RecyclerViewDataAdapter getWrappedAdapter() {
        return wrappedAdapter;
    }

    public final int getPositionForWrappedAdapter(int position) {
        int pos = position;
        // With tiles shown, position 5 maps to wrapped item 4; without them positions pass through
        // unchanged.
        if (shouldShowViewAll()) {
            // account for view all view.
            --pos;
        }

        return pos;
    }

    public final boolean shouldShowViewAll() {
        // Evaluated on each call, so a change in the wrapped count or the threshold takes effect
        // the next time any position method runs.
        return wrappedAdapter.getItemCount() >= minItemsToShowViewAll;
    }

    /**
     * Inner class so bind can read the outer adapter's allItemCount; it passes null as the first
     * argument to GridViewHolder.
     */
    public class ViewAllViewHolder<D extends GalleryItem> extends GridAdapter.GridViewHolder<D> {
        public final TextView countTextView;

        private ViewAllViewHolder(View itemView) {
            super(null, itemView);
            countTextView = itemView.findViewById(R.id.itemCountTextView);
        }

        public final void bind() {
            // The plural form is picked by allItemCount and the number is formatted for the
            // default locale, so 1234 reads "1,234" in an English locale.
            if (allItemCount > 0) {
                Resources res = itemView.getContext().getResources();
                String itemsCount = res.getQuantityString(R.plurals.firetv_num_items, allItemCount,
                        NumberFormat.getInstance().format(allItemCount));
                countTextView.setText(itemsCount);
            }

            this.itemView.setTag(this);
        }

        @Override
        public float getFocusedScale() {
            return 1.25f;
        }
    }
}
