/*
 * Extends the header-and-divider tag grid with two page-boundary indicator rows. The start
 * indicator (view type 100) sits where the header-adjusted index is 0, and the end indicator (view
 * type 200) is the last adapter position. Because of the start indicator, tag positions passed to
 * inherited binding are lowered by one, and tag positions returned by the inherited lookup are
 * raised by one. The PagedAdapterDelegate creates and binds both indicator holders and receives
 * the listener from setPageBoundaryReachedListener.
 */
package com.amazon.gallery.thor.app.groups.single.group.albums;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.gallery.widget.holder.TagViewHolder;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.adapter.HeaderDividerTagAdapter;
import com.amazon.gallery.framework.ui.adapter.PagedAdapterDelegate;
import com.amazon.gallery.framework.ui.controller.ViewController;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;

public class PagedHeaderDividerTagAdapter extends HeaderDividerTagAdapter {
    /**
     * Passed unchanged to the delegate on every indicator bind; stays null until
     * setPageBoundaryReachedListener is called.
     */
    public PagedAdapterDelegate.PageBoundaryReachedListener pageBoundaryReachedListener;
    public PagedAdapterDelegate pagedAdapterDelegate;

    public PagedHeaderDividerTagAdapter(ViewFactory<Tag> viewHolderFactory, TagDao dao,
                                        ViewController<Tag> viewController,
                                        PagedAdapterDelegate pagedAdapterDelegate,
                                        AccountStateManager stateManager) {
        super(viewHolderFactory, dao, viewController, stateManager);

        this.pagedAdapterDelegate = pagedAdapterDelegate;
    }

    public void setPageBoundaryReachedListener(PagedAdapterDelegate.PageBoundaryReachedListener pageBoundaryReachedListener) {
        this.pageBoundaryReachedListener = pageBoundaryReachedListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // Both indicator types use one kind of holder; the delegate gets the view type again
            // at bind time to tell start from end.
            case 100:
            case 200:
                return pagedAdapterDelegate.createPageBoundaryIndicatorViewHolder(parent.getContext());
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        switch (viewType) {
            case 100:
                // start page boundary indicator
                moveCursorToPositionOrThrow(cursor, getAdjustedPosition(position));
                pagedAdapterDelegate.bindPageBoundaryIndicatorViewHolder(holder, cursor, viewType,
                                                                         pageBoundaryReachedListener);
                break;
            case 200:
                // end page boundary indicator
                moveCursorToPositionOrThrow(cursor, getItemCount() - getNumHeaders() - getNumTimelineEntries() - 1);
                pagedAdapterDelegate.bindPageBoundaryIndicatorViewHolder(holder, cursor, viewType,
                                                                         pageBoundaryReachedListener);
                break;
            default:
                // Only tag rows are moved down one slot for the start indicator; header rows are
                // bound with the raw position.
                if (!isHeaderViewType(viewType)) {
                    position = getAdjustedPositionWithoutBoundary(position);
                    super.onBindViewHolder(holder, position);
                } else {
                    super.onBindViewHolder(holder, position);
                }
                break;
        }
    }


    @Override
    public void bindViewControllerForItem(RecyclerView.ViewHolder holder, Tag item, int position) {
        // The view controller gets the same shifted tag index that onBindViewHolder uses.
        position = getAdjustedPositionWithoutBoundary(position);
        super.bindViewControllerForItem(holder, item, position);
    }

    @Override
    public int getTagPosition(int adjustedPositionWithoutBoundary) {
        int tagPosition = super.getTagPosition(adjustedPositionWithoutBoundary);

        // Negative results pass through unshifted; a tag found at index 4 is reported at adapter
        // position 5.
        if (tagPosition >= 0) {
            tagPosition = getAdjustedPositionWithBoundary(tagPosition);
        }

        return tagPosition;
    }

    @Override
    public int getItemViewType(int position) {
        int tagType;

        // The header positions are dependent on the original position of the tag items, so we should NOT shift the original
        // position index here.
        tagType = getHeaderForPosition(position);
        // Headers are checked first, then the start and end indicators, so a position taken by a
        // header never becomes an indicator.
        if (tagType != -1) {
            return tagType;
        }

        if (isAdjustedPositionStartIndicator(getAdjustedPosition(position))) {
            return 100;
        }
        if (isPositionEndIndicator(position)) {
            return 200;
        }

        position = getAdjustedPositionWithoutBoundary(position);
        tagType = super.getItemViewType(position);

        return tagType;
    }

    /**
     * Compares against the raw last adapter position.
     */
    public final boolean isPositionEndIndicator(int position) {
        return position == getItemCount() - 1;
    }

    public int getTotalCount() {
        // Leaves the shared cursor on its first row; the total is read from that row's totalCount
        // column.
        cursor.moveToFirst();
        int totalCountColumnIndex = cursor.getColumnIndex("totalCount");
        int totalCount = cursor.getInt(totalCountColumnIndex);
        return totalCount;
    }

    public final int getAdjustedPositionWithBoundary(int position) {
        int adjustedPosition = position + 1;
        return adjustedPosition;
    }

    public final int getAdjustedPositionWithoutBoundary(int position) {
        int adjustedPosition = position - 1;
        return adjustedPosition;
    }

    public final boolean isAdjustedPositionStartIndicator(int adjustedPosition) {
        return adjustedPosition == 0;
    }

    /**
     * We don't display the group/share icon for group tags.
     */
    @Override
    public void updateGroupsShared(TagViewHolder holder, Tag tag) {

    }
}
