/*
 * Adds header rows ahead of the timeline media grid drawn by DividerMediaItemAdapter and keeps the
 * Greedo row layout consistent with them. Headers are stored under keys that serve as view type
 * and item id. headerPositions holds the keys sorted, so header i occupies adapter position i.
 * Media positions are shifted by the header count both ways: adapter to data through
 * getAdjustedPosition, and media or timeline positions back to adapter positions by adding the
 * count. The inner HeaderGreedoLayoutSizeCalculator, returned by createSizeCalculator, gives each
 * header a full-width row of its own, and adding or removing a header resets that calculator
 * before RecyclerView is notified.
 */
package com.amazon.gallery.framework.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.actions.share.ShareActionHelper;
import com.amazon.gallery.framework.gallery.cab.ContextBar;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.kindle.recyclerview.greedo.Size;
import com.amazon.gallery.framework.model.TimelineEntry;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.base.view.BaseGalleryContentView;
import com.amazon.gallery.framework.ui.controller.TimelineViewController;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.SortedMap;
import java.util.TreeMap;

public class HeaderMediaItemAdapter extends DividerMediaItemAdapter {

    /**
     * Header views keyed by the value given to addHeader; that key is also the header row's view
     * type and item id.
     */
    public SortedMap<Integer, HeaderView> headers = new TreeMap<Integer, HeaderView>();
    /**
     * Sorted copy of the header keys; the list index of a key is the adapter position of its
     * header.
     */
    public ArrayList<Integer> headerPositions = new ArrayList<Integer>(8);

    public HeaderMediaItemAdapter(Context context,
                                  ViewFactory<MediaItem> viewFactory,
                                  MediaItemDao mediaItemDao,
                                  TimelineViewController<MediaItem> viewController,
                                  ContextBar<MediaItem> contextBar,
                                  AccountStateManager accountStateManager,
                                  TimelineSelectionTracker<MediaItem> timelineSelectionTracker,
                                  SimpleDateFormat dividerDateFormat,
                                  ShareActionHelper shareActionHelper) {
        super(context, viewFactory, mediaItemDao, viewController, contextBar, accountStateManager, timelineSelectionTracker, dividerDateFormat, shareActionHelper);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The ten header types listed here are the same as in isHeaderViewType, getItemColumnSpan,
        // getItemId and aspectRatioForIndex, so a new header type has to be added to each of them.
        switch (viewType) {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
            case 10:
            case 11:
            case 12:
            case Integer.MAX_VALUE:
                return headers.get(viewType).onCreateHeaderHolder(parent);
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewTypeForPosition(position);
        if (isHeaderViewType(viewType)) {
            headers.get(viewType).onBindHeaderHolder(holder);
        } else {
            // Media rows bind at the data position, e.g. with three headers adapter position 3
            // binds item 0.
            super.onBindViewHolder(holder, getAdjustedPosition(position));
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // No position is available here, so the header is found by the holder's view type; every
        // holder also reaches the superclass.
        if (headers.containsKey(holder.getItemViewType())) {
            headers.get(holder.getItemViewType()).onViewDetachedFromWindow(holder);
        }
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewTypeForPosition(position);
    }

    private int getItemViewTypeForPosition(int position) {
        int viewType = getHeaderForPosition(position);
        // Only non-header positions reach the superclass, and only after the header count is
        // subtracted.
        if(viewType == -1) {
            viewType = super.getItemViewType(getAdjustedPosition(position));
        }
        return viewType;
    }

    @Override
    public int getItemColumnSpan(int position) {
        int viewType = getItemViewType(position);
        // Every header type gets the full content width.
        switch (viewType) {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
            case 10:
            case 11:
            case 12:
            case Integer.MAX_VALUE:
                return contentWidth;
            default:
                return super.getItemColumnSpan(position);
        }
    }


    @Override
    public int getItemSpanIndex(BaseGalleryContentView.GallerySpanSizeLookup gallerySpanSizeLookup, int position, int spanSize) {
        // A header always starts at the first span of its row.
        if (getHeaderForPosition(position) != -1) {
            return 0;
        } else {
            return super.getItemSpanIndex(gallerySpanSizeLookup, position, spanSize);
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + headers.size();
    }

    @Override
    public int getMediaItemCount() {
        // Counts media only; unlike getItemCount it leaves headers out.
        return super.getMediaItemCount();
    }

    @Override
    public long getItemId(int position) {
        int viewType = getItemViewTypeForPosition(position);
        switch (viewType) {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
            case 10:
            case 11:
            case 12:
            case Integer.MAX_VALUE:
                // Header ids equal their view type; media ids come from the superclass at the
                // shifted position.
                return viewType;
            default:
                position = getAdjustedPosition(position);
                return super.getItemId(position);
        }
    }

    public void addHeader(HeaderView header, int position) {
        // Defaults to a full refresh instead of an animated insert.
        addHeader(header, position, false);
    }

    public void addHeader(HeaderView header, int position, boolean smoothTransition) {
        // Comparing the header count before and after tells whether a header was actually added.
        int oldNumHeaders = headers.size();
        if (!headers.containsKey(position)) {
            headers.put(position, header);
            headerPositions.add(position);
            Collections.sort(headerPositions);
            // Every position after the new header shifts by one, so the size calculator's computed
            // layout is reset.
            getSizeCalculator().reset();
        }
        // A full refresh happens when no animation is asked for or the key already existed;
        // otherwise only the new header's slot is inserted, e.g. adding 9 to [5, 12] inserts at
        // position 1.
        if (!smoothTransition || headers.size() < 1 || oldNumHeaders == headers.size()) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(headerPositions.indexOf(position));
        }
    }

    public void removeHeader(int position) {
        if (headers.containsKey(position)) {
            // The index is read before removal because indexOf returns -1 once the key is gone; it
            // is the header's adapter position.
            int removalIndex = headerPositions.indexOf(position);
            headers.remove(position);
            // Integer.valueOf selects remove(Object), so the key is removed rather than an element
            // by index.
            headerPositions.remove(Integer.valueOf(position));
            getSizeCalculator().reset();
            notifyItemRemoved(removalIndex);
        }
    }

    public boolean isHeaderTypeExist(int headerView) {
        return headers.containsKey(headerView);
    }

    @Override
    public int adapterPositionFromMediaItemPosition(int mediaItemPosition) {
        // Shifts the superclass result past all headers.
        return headers.size() + super.adapterPositionFromMediaItemPosition(mediaItemPosition);
    }

    public TimelineEntry<MediaItem> getTimelineEntryForAdapterPosition(int adapterPosition) {
        int headerType = getHeaderForPosition(adapterPosition);
        // Header rows have no timeline entry, so null is returned for them.
        if (headerType != -1) {
            return null;
        }

        adapterPosition = getAdjustedPosition(adapterPosition);
        return super.getTimelineEntryForAdapterPosition(adapterPosition);
    }

    public int getAdapterPositionOfTimelineEntry(TimelineEntry<MediaItem> timelineEntry) {
        // Adds the header count so the result is an adapter position rather than a data position.
        return super.getAdapterPositionOfTimelineEntry(timelineEntry) + headers.size();
    }

    public int getAdjustedPosition(int dataPosition) {
        return dataPosition - headers.size();
    }

    public int getHeaderForPosition(int position) {
        // Positions 0 to header count minus one are headers and -1 marks the rest, e.g. with [5,
        // 12] position 1 gives 12 and position 2 gives -1.
        if (position >= 0 && position < headerPositions.size()) {
            return headerPositions.get(position);
        }
        return -1;
    }

    public int getNumHeaders() {
        return headers != null ? headers.size() : 0;
    }

    public double aspectRatioForIndex(int index) {
        int viewType = getItemViewTypeForPosition(index);

        switch (viewType) {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
            case 10:
            case 11:
            case 12:
            case Integer.MAX_VALUE:
                // Header positions report a fixed 999.0 instead of a ratio read from media; media
                // positions are shifted by the header count first.
                return 999.0;
            default:
                index = getAdjustedPosition(index);
                return super.aspectRatioForIndex(index);
        }
    }

    @Override
    public GalleryMediaItemAdapter.GalleryGreedoLayoutSizeCalculator createSizeCalculator(int primaryUnit, int firstLastViewMargin) {
        return new HeaderGreedoLayoutSizeCalculator(primaryUnit, firstLastViewMargin);
    }

    public boolean isHeaderViewType(int viewType) {
        return viewType == 9 ||
               viewType == Integer.MAX_VALUE ||
               viewType == 6 ||
               viewType == 7 ||
               viewType == 5 ||
               viewType == 10 ||
               viewType == 11 ||
               viewType == 3 ||
               viewType == 4 ||
               viewType == 12;
    }

    /**
     * Size calculator that treats each header position as a row of its own and leaves media
     * positions to DividerGreedoLayoutSizeCalculator.
     */
    public class HeaderGreedoLayoutSizeCalculator extends DividerGreedoLayoutSizeCalculator {
        public HeaderGreedoLayoutSizeCalculator(int primaryUnit, int firstLastViewMargin) {
            super(primaryUnit, firstLastViewMargin);
        }

        @Override
        public Size sizeForChildAtPosition(int position) {
            if (getHeaderForPosition(position) != -1) {
                // Full content width, with -1 passed as the height.
                return new Size(contentWidth, -1);
            } else {
                return super.sizeForChildAtPosition(position);
            }
        }

        @Override
        public int getRowForChildPosition(int position) {
            if (getHeaderForPosition(position) != -1) {
                // Headers fill positions 0 to count minus one, each alone in a row, so header i
                // sits in row i.
                return position;
            } else {
                return super.getRowForChildPosition(position);
            }
        }

        @Override
        public boolean isLeftChild(int position) {
            // A header is both the left and the right child of its row, since it spans the whole
            // row.
            if (getHeaderForPosition(position) != -1) {
                return true;
            } else {
                return super.isLeftChild(position);
            }
        }

        @Override
        public boolean isRightChild(int position) {
            if (getHeaderForPosition(position) != -1) {
                return true;
            } else {
                return super.isRightChild(position);
            }
        }
    }
}
