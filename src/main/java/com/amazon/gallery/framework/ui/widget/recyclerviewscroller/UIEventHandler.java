/*
 * Base for scroller handlers. It has empty callbacks for scroll state, scroll and touch, and
 * static helpers that convert a handle y to an adapter position and back again over the track bar.
 */
package com.amazon.gallery.framework.ui.widget.recyclerviewscroller;

import android.view.MotionEvent;

public abstract class UIEventHandler {

    public void onRecyclerViewScrollStateChanged(ScrollerController controller, int newState) { };
    public void onRecyclerViewScrolled(ScrollerController controller, int dx, int dy) { };
    public void onHandleTouchEvent(ScrollerController controller, MotionEvent event) { }

    /**
     * Maps the handle position to an item as the fraction of handle travel times the last index.
     * Example: min 100, track 600, handle 40 and handle y 380 give (380-100)/560 = 0.5, which is
     * item 50 of 101. Returns -1 for an empty list.
     */
    public static int getHandleFocusedItemIndex(ScrollerController controller) {
        if (controller.getUiState().getNumTotalAdapterChildren() == 0){
            return -1;
        }

        float scrollPercentageByHandlePos = (controller.getNavControls().getHandleYPos() - controller.getMinimumPositionForHandle()) / (controller.getTrackBarHeight() - controller.getNavControls().getHandleHeight());
        int totalAdapterItems = controller.getUiState().getNumTotalAdapterChildren();
        // The cast truncates, so the last item is reached only when the handle sits exactly at the
        // maximum.
        int focusedItem = (int)(scrollPercentageByHandlePos * (totalAdapterItems - 1));

        return focusedItem;
    }

    public static int getControlsPositionForRecyclerViewPosition(ScrollerController controller) {
        /*
         * Use the position of the first visible item relative to the total item count as the scroll ratio
         * (0 at the beginning, 1 at the end), then scale it by the handle's range of motion along the
         * track bar to get the exact point to place the controls.
         */
        int handleYOffset = 0;
        int handleHeight = controller.getNavControls().getHandleHeight();
        int trackBarHeight = controller.getTrackBarHeight();
        int trackBarTopMargin = controller.getTrackBarTopMargin();

        int adapterPositionOfFirstVisibleView = controller.getUiState().getAdapterPositionOfFirstVisibleView();
        int totalAdapterItems = controller.getUiState().getNumTotalAdapterChildren();

        boolean scrolledToBeginning = controller.getUiState().isRecyclerViewScrolledToBeginning();
        boolean scrolledToEndOfHandle = controller.getUiState().isRecyclerViewScrolledToEnd();

        float recyclerViewVisibleRatio = 0;

        // The beginning test also covers the -1 from an empty list. The end test forces 1 because
        // first-visible divided by count stays below 1 while several items fill the screen.
        // Example: with 100 items, first visible 90 and last visible 99, the ratio is 1 rather
        // than 0.9.
        if (scrolledToBeginning) {
            recyclerViewVisibleRatio = 0;
        } else if (scrolledToEndOfHandle) {
            recyclerViewVisibleRatio = 1;
        } else {
            // Example: first visible 25 of 100 gives 0.25; with a range of 560 and a top margin of
            // 100, the offset is 140 + 100 = 240.
            recyclerViewVisibleRatio = adapterPositionOfFirstVisibleView / (float) totalAdapterItems;
        }

        int maxMotionRange = trackBarHeight - handleHeight;

        handleYOffset = (int)(maxMotionRange * recyclerViewVisibleRatio) + trackBarTopMargin;
        return handleYOffset;
    }

    /**
     * Uses the first visible item, the same reference point as the position mapping above.
     */
    public static void updateSectionIndicatorForCurrentScrollPosition(ScrollerController controller) {
        int adapterPosition = controller.getUiState().getAdapterPositionOfFirstVisibleView();
        controller.getNavControls().updateSectionIndicatorForAdapterPosition(adapterPosition);
    }
}
