/*
 * Creates and binds the loading indicator shown at the start or end of a paged list, and supplies
 * an item decoration that spaces those indicators apart from the Greedo grid. The indicator view
 * is tagged "page", which is how isPageBoundaryView and the decoration pick it out later. Binding
 * expects view type 100 with a page-start cursor or 200 with a page-end cursor. On the first or
 * last page the spinner is hidden; otherwise it is shown and the listener is told the offset, plus
 * the count for an end boundary, read from the cursor.
 */
package com.amazon.gallery.framework.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.kindle.recyclerview.greedo.GreedoLayoutSizeCalculator;
import com.amazon.gallery.framework.kindle.recyclerview.greedo.GreedoSpacingItemDecoration;
import com.amazon.gallery.framework.kindle.util.PagedCursorUtils;

public class PagedAdapterDelegate {

    /**
     * Layout inflated for each indicator; the holder reads a ProgressBar with id progressbar from
     * it.
     */
    public final int loadingLayoutId;

    /**
     * Called while binding a boundary that is not the first or last page, passing values read from
     * the boundary cursor.
     */
    public interface PageBoundaryReachedListener {

        void onPageStartReached(int pageOffset);

        void onPageEndReached(int pageOffset, int pageCount);

    }

    public PagedAdapterDelegate() {
        // Uses the default load-more indicator layout.
        this(R.layout.load_more_indicator);
    }

    public PagedAdapterDelegate(int loadingLayoutId) {
        this.loadingLayoutId = loadingLayoutId;
    }

    public RecyclerView.ViewHolder createPageBoundaryIndicatorViewHolder(Context context) {
        View indicator = LayoutInflater.from(context).inflate(loadingLayoutId, null, false);
        // The tag must match isPageBoundaryView, or the spacing decoration treats the indicator as
        // a grid item.
        indicator.setTag("page");
        return new PageBoundaryIndicatorViewHolder(indicator);
    }

    public void bindPageBoundaryIndicatorViewHolder(RecyclerView.ViewHolder holder, Cursor pageBoundaryCursor, int viewType, PageBoundaryReachedListener boundaryReachedListener) {

        // Only holders made by createPageBoundaryIndicatorViewHolder can be bound; anything else
        // is rejected before the cursor is read.
        if (!(holder instanceof PageBoundaryIndicatorViewHolder)) {
            throw new IllegalArgumentException("This view holder can't be bound to a page boundary");
        }

        switch(viewType) {
            case 100:
                // View type 100 must come with a start boundary cursor; a mismatch throws instead
                // of being skipped.
                if (!PagedCursorUtils.isPageStartBoundaryCursor(pageBoundaryCursor)) {
                    throw new IllegalStateException("Expected a page start boundary at 0th position, but didn't find one");
                }

                if(PagedCursorUtils.getIsFirstPageFromPageBoundaryCursor(pageBoundaryCursor)) {
                    ((PageBoundaryIndicatorViewHolder) holder).progressBar.setVisibility(View.GONE);
                } else {
                    ((PageBoundaryIndicatorViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                    // With a null listener the spinner is still shown, but nobody is told.
                    if (boundaryReachedListener != null) {
                        boundaryReachedListener.onPageStartReached(PagedCursorUtils.getPageOffsetFromPageBoundaryCursor(pageBoundaryCursor));
                    }
                }

                break;
            case 200:
                if (!PagedCursorUtils.isPageEndBoundaryCursor(pageBoundaryCursor)) {
                    throw new IllegalStateException("Expected a page end boundary at last position, but didn't find one");
                }

                if(PagedCursorUtils.getIsLastPageFromPageBoundaryCursor(pageBoundaryCursor)) {
                    ((PageBoundaryIndicatorViewHolder) holder).progressBar.setVisibility(View.GONE);
                } else {
                    ((PageBoundaryIndicatorViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                    if (boundaryReachedListener != null) {
                        // End boundaries pass the page count as well; start boundaries pass only
                        // the offset.
                        boundaryReachedListener.onPageEndReached(PagedCursorUtils.getPageOffsetFromPageBoundaryCursor(pageBoundaryCursor),
                                                                 PagedCursorUtils.getPageCountFromPageBoundaryCursor(pageBoundaryCursor));
                    }
                }
                break;
            default:
                // Any type other than 100 or 200 is rejected.
                throw new IllegalArgumentException("Unknown page boundary view type");
        }
    }

    public static boolean isPageBoundaryView(View view) {
        return "page".equals(view.getTag());
    }

    public static class PageBoundaryIndicatorViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public PageBoundaryIndicatorViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);
        }
    }

    public static class PageBoundaryAwareSpacingDecoration extends GreedoSpacingItemDecoration {

        /**
         * Same object as the chooser given to the superclass, kept with its gallery type so the
         * left and right checks can call its own methods.
         */
        public GalleryMediaItemAdapter.GalleryGreedoLayoutSizeCalculator gallerySizeCalculator;

        public final int pageBoundarySpacing;

        public PageBoundaryAwareSpacingDecoration(GalleryMediaItemAdapter.GalleryGreedoLayoutSizeCalculator chooser, int spacingPx, int marginPx) {
            super(chooser, spacingPx, marginPx);
            this.gallerySizeCalculator = chooser;
            // Half the item spacing, rounded down by integer division, e.g. 9 px spacing gives 4
            // px below an indicator.
            this.pageBoundarySpacing = spacingPx / 2;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (isPageBoundaryView(view)) {
                // Only a little spacing below the page boundary view
                outRect.top = 0;
                outRect.bottom = this.pageBoundarySpacing;
                outRect.left = 0;
                outRect.right = 0;
            } else {
                super.getItemOffsets(outRect, view, parent, state);
            }
        }

        @Override
        public boolean isLeftChild(int childPosition, GreedoLayoutSizeCalculator sizeCalculator) {
            // Ignores the calculator argument and asks the gallery calculator given at
            // construction.
            return gallerySizeCalculator.isLeftChild(childPosition);
        }

        @Override
        public boolean isRightChild(int childPosition, GreedoLayoutSizeCalculator sizeCalculator) {
            return gallerySizeCalculator.isRightChild(childPosition);
        }
    }
}
