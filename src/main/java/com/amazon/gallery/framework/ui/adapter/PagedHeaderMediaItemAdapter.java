/*
 * Adds page boundary indicators to a cursor-backed media grid with date headers and timeline
 * entries. Header rows keep the positions the parent reports. The start indicator is the row whose
 * adjusted position is 0, and the end indicator is the last adapter row. Every other row is passed
 * to the parent one position lower, and positions the parent returns are raised by one. Indicators
 * are bound by a delegate that points the cursor at a row first and receives the listener set
 * through setPageBoundaryReachedListener. Timeline selection is turned off and divider selection
 * icons are hidden.
 */
package com.amazon.gallery.framework.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.actions.share.ShareActionHelper;
import com.amazon.gallery.framework.gallery.cab.ContextBar;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.model.TimelineEntry;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.base.view.BaseGalleryContentView;
import com.amazon.gallery.framework.ui.controller.TimelineViewController;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;

import java.text.SimpleDateFormat;

public class PagedHeaderMediaItemAdapter extends HeaderMediaItemAdapter {
    public PagedAdapterDelegate pagedAdapterDelegate;
    /**
     * Stays null until setPageBoundaryReachedListener is called, and is handed to the delegate on
     * every indicator bind.
     */
    public PagedAdapterDelegate.PageBoundaryReachedListener pageBoundaryReachedListener;

    public PagedHeaderMediaItemAdapter(final Context context, final ViewFactory<MediaItem> viewFactory,
                                       final MediaItemDao mediaItemDao, final TimelineViewController<MediaItem> viewController,
                                       final ContextBar<MediaItem> contextBar, final AccountStateManager accountStateManager,
                                       final TimelineSelectionTracker<MediaItem> selectionTracker,
                                       final SimpleDateFormat dateHeaderDateFormat, final ShareActionHelper shareActionHelper) {
        super(context, viewFactory, mediaItemDao, viewController, contextBar, accountStateManager, selectionTracker,
                dateHeaderDateFormat, shareActionHelper);
        this.pagedAdapterDelegate = new PagedAdapterDelegate();
    }

    public void setPageBoundaryReachedListener(PagedAdapterDelegate.PageBoundaryReachedListener pageBoundaryReachedListener) {
        this.pageBoundaryReachedListener = pageBoundaryReachedListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        if (viewType == 200 || viewType == 100) {
            return pagedAdapterDelegate.createPageBoundaryIndicatorViewHolder(parent.getContext());
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final int viewType = getItemViewType(position);
        // This type is returned only when the adjusted position is 0, so the cursor is moved to
        // its first row; moveCursorToPositionOrThrow throws AssertionError if the cursor is null
        // or cannot move there.
        if (viewType == 100) {
            final int mediaItemAdjustedPosition = getAdjustedPosition(position);
            moveCursorToPositionOrThrow(cursor, mediaItemAdjustedPosition);
            pagedAdapterDelegate.bindPageBoundaryIndicatorViewHolder(holder, cursor, viewType, pageBoundaryReachedListener);
        } else if (viewType == 200) {
            // The cursor row for the end indicator is the item count less headers, timeline
            // entries and one; for example, a count of 60 with 2 headers and 5 timeline entries
            // gives row 52.
            int contentPosition = getItemCount() - getNumHeaders() - getNumTimelineEntries() - 1;
            moveCursorToPositionOrThrow(cursor, contentPosition);
            pagedAdapterDelegate.bindPageBoundaryIndicatorViewHolder(holder, cursor, viewType, pageBoundaryReachedListener);
        } else {
            // Header rows keep their position, while content rows step back one past the start
            // indicator before the parent binds them.
            if (isHeaderViewType(viewType)) {
                super.onBindViewHolder(holder, position);
            } else {
                super.onBindViewHolder(holder, position - 1);
            }
        }
    }

    @Override
    public void bindViewControllerForItem(RecyclerView.ViewHolder holder, MediaItem item, int position) {
        // The position is lowered by one before the parent attaches the click handlers.
        super.bindViewControllerForItem(holder, item, position - 1);
    }

    @Override
    public int getItemViewType(final int position) {
        // Headers are checked before the indicators, so a header position is never reported as an
        // indicator.
        final int headerType = getHeaderForPosition(position);
        if (headerType != -1) {
            return headerType;
        }

        final int adjustedPosition = getAdjustedPosition(position);

        if (isAdjustedPositionStartIndicator(adjustedPosition)) {
            return 100;
        } else if (isPositionEndIndicator(position)) {
            return 200;
        } else {
            // Content rows ask the parent for the type of the position one lower.
            return super.getItemViewType(position - 1);
        }
    }

    @Override
    public TimelineEntry<MediaItem> getTimelineEntryForAdapterPosition(final int adapterPos) {
        final int adjustedPosition = getAdjustedPosition(adapterPos);

        // Indicator rows belong to no timeline entry and return null.
        if (isAdjustedPositionStartIndicator(adjustedPosition) || isPositionEndIndicator(adapterPos)) {
            return null;
        }

        return super.getTimelineEntryForAdapterPosition(adapterPos - 1);
    }

    @Override
    public int getAdapterPositionOfTimelineEntry(final TimelineEntry<MediaItem> te) {
        // Raises the parent's position by one, reversing the shift applied in
        // getTimelineEntryForAdapterPosition.
        return super.getAdapterPositionOfTimelineEntry(te) + 1;
    }

    @Override
    public boolean isTimelineSelectionSupported() {
        return false;
    }

    /**
     * Only the last adapter position is the end indicator.
     */
    public boolean isPositionEndIndicator(final int position) {
        return position == getItemCount() - 1;
    }

    public boolean isAdjustedPositionStartIndicator(final int adjustedPosition) {
        return adjustedPosition == 0;
    }

    @Override
    public double aspectRatioForIndex(int position) {
        int viewType = getItemViewType(position);

        // The very wide ratio lets an indicator take a whole row by itself.
        if (viewType == 100 || viewType == 200) {
            return 999.0;
        }

        if (isHeaderViewType(viewType)) {
            return super.aspectRatioForIndex(position);
        }

        return super.aspectRatioForIndex(position - 1);
    }

    @Override
    public int getItemSpanIndex(final BaseGalleryContentView.GallerySpanSizeLookup spanSizeLookup, final int position, final int spanSize) {
        int viewType = getItemViewType(position);

        // An indicator starts at span index 0 and spans the full content width, so it fills its
        // own row.
        if (viewType == 100 || viewType == 200) {
            return 0;
        }

        return super.getItemSpanIndex(spanSizeLookup, position, spanSize);
    }

    @Override
    public int getItemColumnSpan(final int position) {
        int viewType = getItemViewType(position);

        if (viewType == 100 || viewType == 200) {
            return contentWidth;
        }

        return super.getItemColumnSpan(position);
    }

    @Override
    public int getMediaItemPosition(final int mediaItemIndex) {
        int pos = super.getMediaItemPosition(mediaItemIndex);

        // Account for special items like the very first page loading indicator
        if (pos >= 0) {
            pos += 1;
        }

        return pos;
    }

    @Override
    public void setDividerBadging(final TimelineEntry<MediaItem> timelineEntry, final DividerMediaItemAdapter.DividerHolder dividerHolder) {
        // The divider selection icon is always hidden, in line with isTimelineSelectionSupported
        // returning false.
        dividerHolder.hideDividerSelectionIcon();
    }

    @Override
    public int getMediaItemCount() {
        // Removes the two indicator rows from the count the parent reports.
        return super.getMediaItemCount() - 2;
    }
}
