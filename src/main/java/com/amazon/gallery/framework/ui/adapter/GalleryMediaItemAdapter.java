/*
 * Binds media items from a cursor into a grid of justified rows whose cell sizes come from a
 * Greedo size calculator. The adapter is the calculator's delegate: the calculator asks
 * aspectRatioForIndex for each item's width-to-height ratio, read from the cursor's width and
 * height columns, and the adapter reads per-position sizes back when binding and when reporting
 * column spans. Because those sizes depend on the cursor's rows, every cursor change resets the
 * calculator. Clicks and long clicks go to the view controller.
 */
package com.amazon.gallery.framework.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.SQLiteDaoUtil;
import com.amazon.gallery.framework.gallery.widget.RecyclerViewFactory;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.gallery.widget.holder.ItemViewHolder;
import com.amazon.gallery.framework.kindle.recyclerview.greedo.GreedoLayoutSizeCalculator;
import com.amazon.gallery.framework.kindle.recyclerview.greedo.Size;
import com.amazon.gallery.framework.kindle.widget.BadgeableItemViewFactory;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.base.view.BaseGalleryContentView;
import com.amazon.gallery.framework.ui.controller.ViewController;

import org.apache.commons.lang3.Validate;

public class GalleryMediaItemAdapter extends AbstractGalleryAdapter<MediaItem> implements GreedoLayoutSizeCalculator.SizeCalculatorDelegate {

    public static final String TAG = GalleryMediaItemAdapter.class.getSimpleName();
    public final ViewFactory<MediaItem> viewFactory;
    public final ViewController<MediaItem> viewController;
    public final int contentWidth;
    public final GalleryGreedoLayoutSizeCalculator sizeCalculator;
    public final MediaItemDao mediaItemDao;
    public final Context context;

    public GalleryMediaItemAdapter(Context context, ViewFactory<MediaItem> viewFactory, MediaItemDao mediaItemDao,
                                   ViewController<MediaItem> viewController) {

        this.context = context;
        this.viewFactory = viewFactory;
        this.mediaItemDao = mediaItemDao;
        this.viewController = viewController;
        DisplayMetrics display = context.getResources().getDisplayMetrics();
        // Rows may be at most a third of the screen height and span its full width; on a 1080 by
        // 1920 display that is 640 and 1080 pixels.
        int maxRowHeight = display.heightPixels / 3;
        contentWidth = display.widthPixels;
        // Overridable factory called from the constructor, so an override runs before the
        // subclass's own fields are set and must not rely on them.
        sizeCalculator = createSizeCalculator(contentWidth, maxRowHeight);

    }

    public int getMaxContentWidth() {
        return contentWidth;
    }

    @Override
    public void bindViewHolderFromCursor(RecyclerView.ViewHolder mediaHolder, Cursor cursor, int newCursorPosition) {
        Size s = sizeCalculator.sizeForChildAtPosition(mediaHolder.getAdapterPosition());
        ItemViewHolder itemViewHolder = (ItemViewHolder) mediaHolder;

        ImageView targetView = itemViewHolder.getImageView();
        // Layout params are changed in place only when the image view's current size differs from
        // the computed cell; the base bind then fills the view.
        if (targetView.getWidth() != s.getWidth() || targetView.getHeight() != s.getHeight()) {
            ViewGroup.LayoutParams layoutParams = itemViewHolder.getImageView().getLayoutParams();
            layoutParams.width = s.getWidth();
            layoutParams.height = s.getHeight();
        }
        super.bindViewHolderFromCursor(mediaHolder, cursor, newCursorPosition);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder recycledHolder) {
        if (recycledHolder != null) {
            viewFactory.onViewDestroy(recycledHolder.itemView);
        }
    }

    @Override
    public ViewFactory<MediaItem> getItemViewFactory() {
        return viewFactory;
    }

    @Override
    public MediaItem getItemFromCursor(Cursor cursor) {
        return SQLiteDaoUtil.itemFromCursor(cursor, mediaItemDao);
    }

    @Override
    public void bindViewControllerForItem(RecyclerView.ViewHolder viewHolder, final MediaItem item, final int i) {
        View view = viewHolder.itemView;
        // i is the cursor position captured at bind time, while the adapter position is read when
        // the click happens, so it reflects any moves since binding.
        view.setOnClickListener(v -> viewController.onClick(view, item, i, viewHolder.getAdapterPosition()));
        view.setOnLongClickListener(v -> viewController.onLongClick(view, item, i, viewHolder.getAdapterPosition()));
    }

    public int getMediaItemCount() {
        // Count from the base adapter alone, bypassing any subclass override of getItemCount.
        return super.getItemCount();
    }

    public int getItemColumnSpan(int position) {
        // The computed pixel width is reported as the span, so the grid's span count has to be in
        // the same pixel units.
        return sizeCalculator.sizeForChildAtPosition(position).getWidth();
    }

    public int getItemSpanIndex(final BaseGalleryContentView.GallerySpanSizeLookup spanSizeLookup, int i, int columns) {
        return spanSizeLookup.getSpanIndex(0, i, columns);
    }

    public int getItemSpanGroupIndex(final BaseGalleryContentView.GallerySpanSizeLookup spanSizeLookup, int i, int columns) {
        return spanSizeLookup.getSpanGroupIndex(0, i, columns);
    }

    public double aspectRatioForIndex(int i) {
        // No cursor, or an index past its end, yields a square ratio of 1.0.
        if (cursor != null && i < cursor.getCount()) {
            int width, height;
            try {
                // Moves the shared cursor as a side effect, so callers should not rely on its
                // position afterwards.
                cursor.moveToPosition(i);
                width = cursor.getInt(cursor.getColumnIndex("width"));
                height = cursor.getInt(cursor.getColumnIndex("height"));
                // Non-positive sizes fail these checks and, like an IllegalStateException from the
                // cursor, fall back to 0.6 instead of dividing by zero.
                Validate.isTrue(width > 0, "width == 0 is invalid!");
                Validate.isTrue(height > 0, "height == 0 is invalid!");
            } catch (IllegalStateException | IllegalArgumentException e) {
                GLogger.e(TAG, "Got IllegalStateException while receiving the width/height for calculating the aspect ratio. Returning broken aspect ratio", e);
                return 0.6f;
            }

            // Width over height: 4000 by 3000 gives about 1.33, computed in float and widened to
            // double.
            return (float) width / height;
        } else {
            return 1.0;
        }
    }

    @Override
    public void changeCursor(Cursor cursor) {
        super.changeCursor(cursor);
        // Cached row sizes describe the old rows, so they are discarded whenever the cursor
        // changes.
        sizeCalculator.reset();
    }

    @Override
    public Cursor swapCursor(Cursor cursor) {
        Cursor result = super.swapCursor(cursor);
        sizeCalculator.reset();
        return result;
    }

    /**
     * Keeps the width and row-height limits it was built with and passes them to the base
     * calculator.
     */
    public static class GalleryGreedoLayoutSizeCalculator extends GreedoLayoutSizeCalculator {
        public final int maxRowHeight;
        public final int contentWidth;

        public GalleryGreedoLayoutSizeCalculator(GreedoLayoutSizeCalculator.SizeCalculatorDelegate sizeCalculatorDelegate, int contentWidth, int maxRowHeight) {

            super(sizeCalculatorDelegate);
            this.contentWidth = contentWidth;
            this.maxRowHeight = maxRowHeight;
            setContentWidth(contentWidth);
            setMaxRowHeight(maxRowHeight);

        }

        public boolean isLeftChild(int position) {
            // True when the position starts its row; isRightChild checks the row's last position
            // instead.
            return getFirstChildPositionForRow(getRowForChildPosition(position)) == position;
        }

        public boolean isRightChild(int position) {
            return getLastChildPositionForRow(getRowForChildPosition(position)) == position;
        }
    }

    public GalleryGreedoLayoutSizeCalculator getSizeCalculator() {
        return sizeCalculator;
    }

    public RecyclerViewFactory getViewFactory() {
        // Requires the view factory to be a BadgeableItemViewFactory whose base factory is a
        // RecyclerViewFactory; otherwise the casts throw ClassCastException.
        return (RecyclerViewFactory) ((BadgeableItemViewFactory) viewFactory).getBaseFactory();
    };

    /**
     * Subclass should implement this factory method to return an instance of GalleryGreedoLayoutSizeCalculator
     */
    public GalleryGreedoLayoutSizeCalculator createSizeCalculator(int contentWidth, int maxRowHeight) {
        throw null;
    }

}
