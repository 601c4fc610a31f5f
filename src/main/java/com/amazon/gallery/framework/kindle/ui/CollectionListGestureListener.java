/*
 * Turns raw gestures on a grid into press feedback for the item under the finger. Each gesture's
 * first current point is mapped to the visible child beneath it. A finger-down marks that child
 * and schedules touch feedback after a short delay. Moving onto another child, or any gesture
 * other than finger-down, tap or long tap, drops the pending feedback and asks the click handler
 * to restore the UI. The highlighted view is state shared by the gesture callback, the delayed
 * runnable and the cancel step.
 */
package com.amazon.gallery.framework.kindle.ui;

import android.graphics.PointF;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;

import com.amazon.gallery.foundation.touch.gestures.listener.GestureListener;
import com.amazon.gallery.foundation.touch.gestures.template.Gesture;
import com.amazon.gallery.foundation.touch.gestures.template.GestureState;

public final class CollectionListGestureListener implements GestureListener {
    GridView gridView;
    ClickHandler clickHandler;
    View highlightedItem;

    private Handler delayedHighlightHandler = new Handler();
    /**
     * Runs on the handler's thread once the delay expires, and gives feedback only if a view is
     * still highlighted by then.
     */
    private Runnable delayedHighlighting = new Runnable() {
        @Override
        public final void run() {
            if (highlightedItem != null) {
                ClickHandler clickHandler = CollectionListGestureListener.this.clickHandler;
                View view = highlightedItem;
                clickHandler.touchViewUIUpdate();
            }
        }
    };
    /**
     * A quick move or gesture change within these 225 ms cancels the feedback before it shows.
     */
    private long highlightDelayMills = 225;

    /**
     * Receives touch feedback updates for items of the grid.
     */
    public interface ClickHandler {
        /**
         * A gesture was detected on an item that should get press feedback.
         */
        void touchViewUIUpdate();

        /**
         * UI should be restored to normal for the item.
         */
        void untouchViewUIUpdate();
    }

    public CollectionListGestureListener(GridView gridView, ClickHandler clickHandler) {
        this.gridView = gridView;
        this.clickHandler = clickHandler;
    }

    @Override
    public final void onGestureHandler(Gesture gesture) {
        if (gesture != null) {
            GestureState gestureState = gesture.getGestureState();
            if (gestureState != null) {
                Gesture.GestureType gestureType = gesture.getGestureType();
                PointF[] points = gestureState.getCurrentPoints();
                int firstVisiblePosition = gridView.getFirstVisiblePosition();
                // Adapter position minus first visible position gives the child index, e.g.
                // position 14 with first visible 10 gives child 4; a point over no item gives a
                // negative index, for which getChildAt returns null.
                int viewIndex = gridView.pointToPosition((int) points[0].x, (int) points[0].y) - firstVisiblePosition;
                View view = gridView.getChildAt(viewIndex);
                // Leaving the tracked child, even for empty space, restores the old child first.
                if (highlightedItem != null && highlightedItem != view) {
                    cancelHighlight();
                    highlightedItem = view;
                }

                if (view != null) {
                    switch (gestureType) {
                    case FINGER_DOWN:
                        if (highlightedItem == null) {
                            highlightedItem = view;
                        }
                        delayedHighlightHandler.postDelayed(delayedHighlighting, highlightDelayMills);
                        break;
                    case LONG_TAP:
                        break;
                    case TAP:
                        break;
                    default:
                        cancelHighlight();
                        break;
                    }
                }
            }
        }
    }

    private void cancelHighlight() {
        if (highlightedItem != null) {
            // Removes every pending callback on this handler, so delayed feedback cannot fire
            // after the untouch update.
            delayedHighlightHandler.removeCallbacksAndMessages(null);
            ClickHandler clickHandler = CollectionListGestureListener.this.clickHandler;
            View view = highlightedItem;
            clickHandler.untouchViewUIUpdate();
        }
    }
}
