package amazon.fluid.widget;

import android.view.View;
import android.widget.AbsListView;

import java.util.ArrayList;

/**
 * Delegate for {@link AbsListView} classes to perform and manage scroll observations.
 */
public class AbsListViewScrollObserverDelegate {

    public final AbsListView mAbsListView;
    public final ArrayList<ScrollChangeListener> mCallbacks = new ArrayList<>();
    public final ArrayList<ScrollStateChangeListener> mStateCallbacks = new ArrayList<>();

    public View mTrackingView; // The view that our scroll position is based upon
    public int mPreviousTrackingViewTop; // The position of the tracking view at last update
    public boolean mHadFirstLayout;

    /**
     * Constructor that initializes and sets variables.
     *
     * @param absListView the abs list view to perform observations.
     */
    public AbsListViewScrollObserverDelegate(final AbsListView absListView) {
        mAbsListView = absListView;
    }

    /**
     * Called when the scroll change is performed.
     *
     * @param left    the current scroll x position
     * @param top     the current scroll y position
     * @param oldLeft the old scroll x position
     * @param oldTop  the old scroll y position
     */
    public void onScrollChanged(final int left, final int top, final int oldLeft, final int oldTop) {
        // Before the first layout there is no tracking view baseline, so an early delta would be
        // measured from 0.
        if (!mHadFirstLayout) {
            // Scroll changes are only computed once the first layout has set up the tracking view.
            return;
        }

        computeScrollChangeAndNotify();
    }

    /**
     * Called when the layout actions occur.
     *
     * @param changed flag indicating the layout changed
     * @param left    the left position
     * @param top     the top position
     * @param right   the right position
     * @param bottom  the bottom position
     */
    public void onLayout(final boolean changed, final int left, final int top,
                         final int right, final int bottom) {
        if (!mHadFirstLayout) {
            // The first layout counts only when there are children. Until then scroll events are
            // ignored.
            if (mAbsListView.getChildCount() > 0) {
                // Set up the initial position info we need to calculate scroll change later
                updateTrackingView();
                mHadFirstLayout = true;
            }
        }
    }

    /**
     * Compute the scroll change since the last call and notify any registered observers about it.
     */
    public final void computeScrollChangeAndNotify() {
        if (mTrackingView != null) {
            final int newTop = getTrackingViewYPosition();
            // dy is the old top minus the new top, so it is positive when content moves up, for
            // example a top going from 120 to 80 gives dy 40. dx is always 0.
            notifyListeners(0, mPreviousTrackingViewTop - newTop);
        }

        // updateTrackingView must be called even if mTrackingView is null.
        updateTrackingView();
    }

    /**
     * Updates which tracking {@link View} is utilized as updates are received.
     */
    public void updateTrackingView() {
        final int childCount = mAbsListView.getChildCount();
        // An empty list resets the baseline, so the next delta is computed against a freshly
        // chosen view.
        if (childCount == 0) {
            mTrackingView = null;
            mPreviousTrackingViewTop = 0;
            return;
        }

        int trackIndex = 0;
        if (childCount > 1) {
            // Track a view near the center of what we see.
            trackIndex = Math.round(((float) childCount) / 2.0f);
        }

        mTrackingView = mAbsListView.getChildAt(trackIndex);
        mPreviousTrackingViewTop = getTrackingViewYPosition();
    }

    public final int getTrackingViewYPosition() {
        // The position is measured relative to the list's top padding, the same reference that
        // getDistanceFromTop uses.
        return (mTrackingView == null) ? 0 : (mTrackingView.getTop() - mAbsListView.getPaddingTop());
    }

    public final void notifyListeners(final int dx, final int dy) {
        for (final ScrollChangeListener cb : mCallbacks) {
            cb.onScrollChanged(dx, dy);
        }
    }

    /**
     * Gets the distance of the view from the top.
     *
     * @return the position from the top, -1 if the first item isn't showing (in case the top item is
     * tall).
     */
    public int getDistanceFromTop() {
        // Any first visible position after 0 means the top is scrolled off, so no distance is
        // reported even though a child view exists.
        if (mAbsListView.getFirstVisiblePosition() > 0) {
            return -1;
        }
        if (mAbsListView.getChildCount() > 0) {
            return mAbsListView.getChildAt(0).getTop() - mAbsListView.getPaddingTop();
        }
        return -1;
    }

    /**
     * Alerts any listeners of when scroll changes occur.
     *
     * @param scrollState current scroll state
     */
    public void reportScrollState(final int scrollState) {
        for (ScrollStateChangeListener cb : mStateCallbacks) {
            cb.onScrollStateChanged(scrollState);
        }
    }

}
