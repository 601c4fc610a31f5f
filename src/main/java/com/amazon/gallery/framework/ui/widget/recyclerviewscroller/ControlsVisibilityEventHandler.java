/*
 * Decides when the nav controls appear and when they hide as the list moves. When a drag starts,
 * it cancels any pending hide and records the start time and the first visible adapter position.
 * Later scroll callbacks compare against that snapshot and show the controls once enough items
 * have passed. Going idle or lifting a finger clears the snapshot and schedules a hide after 1500
 * ms, unless the handle is being dragged. A press on the handle shows the controls at once and
 * drops any motion being tracked. All three fields use -1 to mean none.
 */
package com.amazon.gallery.framework.ui.widget.recyclerviewscroller;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Controls the {@link com.amazon.gallery.framework.ui.widget.recyclerviewscroller.NavControls}'s visibility.
 */
public class ControlsVisibilityEventHandler extends UIEventHandler {

    /**
     * A value of -1 means no motion is being tracked, and isTrackingNewMotion checks only this
     * field.
     */
    public long newMotionStartTimestamp = -1;
    public long newMotionItemStartIndex = -1;
    public int previousRecyclerViewState = -1;

    @Override
    public void onRecyclerViewScrollStateChanged(ScrollerController controller, int newState) {
        // The first call always gets past this check, because the field starts at -1 and
        // RecyclerView scroll states are 0 or above.
        if (previousRecyclerViewState == newState) {
            // ignore repeated events
            return;
        }
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // Only the first drag of a motion takes the snapshot, so dragging again before the
            // list goes idle keeps the original start time and position.
            if (!isTrackingNewMotion()) {
                onNewMotionStarted(controller);
            }
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE){
            onMotionStopped(controller);
        }
        previousRecyclerViewState = newState;
    }

    @Override
    public void onRecyclerViewScrolled(ScrollerController controller, int dx, int dy) {
        if (isTrackingNewMotion()) {
            long elapsedRealtime = controller.getCurrentElapsedRealtime();
            long timeSinceMotionStart = elapsedRealtime - newMotionStartTimestamp;
            // The absolute value makes scrolling up and scrolling down count the same.
            long viewsMovedSinceStart = Math.abs(newMotionItemStartIndex - controller.getUiState().getAdapterPositionOfFirstVisibleView());

            /*
             * Show the nav controls again once we've moved far enough, or moved a smaller amount
             * over a long enough time.
             */
            boolean isGoingFastEnough = viewsMovedSinceStart >= 35;
            // Example: 25 items passed after 1600 ms meets the second test, and 25 items after 800
            // ms does not. 35 items meets the first test at any time.
            if (!isGoingFastEnough) {
                isGoingFastEnough = timeSinceMotionStart >= 1500 && viewsMovedSinceStart >= 20;
            }

            if (isGoingFastEnough) {
                // Tracking is cleared first, so the controls are shown once per motion; later
                // scroll calls skip this block until a new drag starts.
                stopTrackingNewMotion();
                controller.getNavControls().showNavControls();
            }
        }
    }

    @Override
    public void onHandleTouchEvent(ScrollerController controller, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN){
           controller.getNavControls().cancelNavHide();
            controller.getNavControls().showNavControls();
            stopTrackingNewMotion();
        } else if (action == MotionEvent.ACTION_UP){
            // Lifting a finger from the handle or section frame schedules the hide in the same way
            // that the list going idle does.
            onMotionStopped(controller);
        }
    }

    public final void onNewMotionStarted(ScrollerController controller) {
        controller.getNavControls().cancelNavHide();
        startTrackingNewMotion(controller);
    }

    public final void onMotionStopped(ScrollerController controller) {
        stopTrackingNewMotion();
        // While the handle is being dragged, no hide is queued, so the controls stay up.
        if (!controller.getUiState().isUserIsDraggingHandle()) {
            controller.getNavControls().hideNavControls(1500);
        }
    }

    public final void startTrackingNewMotion(ScrollerController controller) {
        newMotionStartTimestamp = controller.getCurrentElapsedRealtime();
        newMotionItemStartIndex = controller.getUiState().getAdapterPositionOfFirstVisibleView();
    }

    public final void stopTrackingNewMotion() {
        newMotionStartTimestamp = -1;
        newMotionItemStartIndex = -1;
    }

    public final boolean isTrackingNewMotion() {
        return newMotionStartTimestamp != -1;
    }
}
