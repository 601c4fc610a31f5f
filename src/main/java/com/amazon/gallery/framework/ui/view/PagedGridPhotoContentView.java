/*
 * Grid content view that reports page boundaries to a listener at most once per direction change.
 * Repeated start hits are suppressed until an end hit occurs, and the reverse.
 */
package com.amazon.gallery.framework.ui.view;

import android.content.Context;

import com.amazon.gallery.framework.ui.adapter.PagedAdapterDelegate;

public abstract class PagedGridPhotoContentView<T> extends AbstractGridPhotoContentView<T> {

    public enum PageLoadDirection {
        NEXT, PREV;
    }

    public final PagedAdapterDelegate.PageBoundaryReachedListener pageBoundaryReachedListener;
    /**
     * Null at first, so the first boundary of either kind is always reported.
     */
    public PageLoadDirection currPageLoadDirection;

    public PagedGridPhotoContentView(Context context, AbstractGridContentView.GridConfig gridConfig,
                                     PagedAdapterDelegate.PageBoundaryReachedListener pageBoundaryReachedListener) {
        super(context, gridConfig);

        this.pageBoundaryReachedListener = pageBoundaryReachedListener;
    }


    public void onPageStartReached(int firstLoadedItemPos) {
        // Example: start, start, end, end reaches the listener as start then end. The second hit
        // of each kind is dropped.
        if (currPageLoadDirection != PageLoadDirection.PREV) {
            currPageLoadDirection = PageLoadDirection.PREV;
            pageBoundaryReachedListener.onPageStartReached(firstLoadedItemPos);
        }
    }


    public void onPageEndReached(int lastLoadedItemPos, int totalAdapterSize) {
        // Mirror of onPageStartReached: repeated end hits are dropped until a start hit switches
        // the direction back.
        if (currPageLoadDirection != PageLoadDirection.NEXT) {
            currPageLoadDirection = PageLoadDirection.NEXT;
            pageBoundaryReachedListener.onPageEndReached(lastLoadedItemPos, totalAdapterSize);
        }
    }

}
