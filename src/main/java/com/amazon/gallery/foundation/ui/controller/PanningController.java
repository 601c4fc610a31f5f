package com.amazon.gallery.foundation.ui.controller;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.amazon.gallery.foundation.gfx.TextureAsyncRunner;
import com.amazon.gallery.foundation.gfx.TextureLibrary;
import com.amazon.gallery.foundation.touch.gestures.velocity.ScrollFrictionModel;
import com.amazon.gallery.foundation.ui.layout.HitTestResult;
import com.amazon.gallery.foundation.ui.layout.Layout;
import com.amazon.gallery.foundation.ui.layout.LayoutDirection;
import com.amazon.gallery.foundation.ui.layout.LayoutItem;
import com.amazon.gallery.foundation.ui.layout.LayoutType;
import com.amazon.gallery.foundation.ui.layout.ScrollDirection;
import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.foundation.utils.thread.NamedThreadFactory;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Panning controller implementation which handles inertia scrolling
 */
public class PanningController extends AbstractController implements Runnable {
    /**
     * scheduledExecutor is static with a single thread, so highlight tasks from every instance run
     * one after another on it.
     */
    private static final String TAG = PanningController.class.getName();

    // Scheduled thread used to highlight an item after touch down
    private static ScheduledThreadPoolExecutor scheduledExecutor = new ScheduledThreadPoolExecutor(1,
            new NamedThreadFactory(TAG));

    // The time between a touch / hit on an item and the time the highlight is shown
    private int highlightDelayMills = 225;

    private ScrollFrictionModel frictionModel;

    // The distance to move in every controller update tick
    private final PointF moveBy = new PointF();

    // Flag if scroll complete has been notified / will be on the next controller tick
    private volatile boolean scrollCompleteNotified = true;

    // Flag if touch has moved
    private volatile boolean touchMoved = false;

    // Latest hit test result
    private volatile HitTestResult result = null;

    /**
     * The context menu hide callback clears whatever result is current at the moment the menu
     * closes.
     */
    private final Runnable onContextMenuHide = new Runnable() {
        @Override
        public final void run() {
            // If there is a remaining highlight left, be nice and remove it
            HitTestResult result = PanningController.this.result;
            if (result != null) {
                result.layoutItem.setHighlight(false);
            }
        }
    };

    private final RectF preloadRect = new RectF();
    private final PointF preloadDistancePoint = new PointF();
    private final PointF preloadMovePoint = new PointF();
    private boolean hasPreloadedHalt = true;

    @Override
    public final void setContext(Context context) {
        super.setContext(context);
        frictionModel = new ScrollFrictionModel(context);
    }

    @Override
    public final void setLayout(Layout layout) {
        super.setLayout(layout);
        // A new layout starts with no inertia carried over from the previous one.
        resetVelocity();
    }

    @Override
    public final boolean onLongTap(float x, float y) {
        if (contextMenu != null) {
            if (result != null) {
                // Keep the item highlighted while the menu is shown
                setHighlight(result, true);

                // Show the context menu and register a hide listener which will remove the highlight
                contextMenu.showMenuForItem(result.layoutItem, x, y, onContextMenuHide);
            }
        }

        return true;
    }

    @Override
    public final boolean onTouchDown(float x, float y) {
        // Touching down halts any fling that is in progress.
        resetVelocity();

        // Reset touchMoved and store the latest hit result
        touchMoved = false;
        result = layout.hitTest(x, y);

        if (result != null) {
            // Highlight the current item after a specified time automatically
            // The runnable will check for movement. If there is no movement it will highlight the item
            final Runnable highlightTask = new Runnable() {
                @Override
                public final void run() {
                    // This runs on the executor thread after the delay. Any later move, drag,
                    // pinch, fling or touch-up sets touchMoved and cancels the highlight. The
                    // result read here is the one current at run time, not at scheduling.
                    if (!touchMoved) {
                        setHighlight(result, true);
                    }
                }
            };

            scheduledExecutor.schedule(highlightTask, highlightDelayMills, TimeUnit.MILLISECONDS);
        }

        return true;
    }

    @Override
    public final boolean onTouchUp(float x, float y) {
        // Treat touch up like a move so a pending highlight is not shown
        touchMoved = true;

        // Remove the current highlight if available
        if (result != null) {
            // While the context menu is open, the item stays highlighted. onContextMenuHide clears
            // it later.
            if (!isContextMenuVisible()) {
                setHighlight(result, false);
            }
        }

        return super.onTouchUp(x, y);
    }

    @Override
    public final boolean onKeyDown(int keyCode) {
        boolean result;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_UP:
                result = true;
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    @Override
    public final int navigateTo(final int startIndexIn, NavDirection direction) {
        // ENTER returns -1. Otherwise the start index is returned unchanged unless focus actually
        // moves.
        int startIndex = 0;

        if (direction == NavDirection.ENTER) {
            // Nothing to do here
            startIndex = -1;
        } else {
            startIndex = startIndexIn;

            final Layout layout = this.layout;
            final LayoutItem startItem = layout.getItemSafe(startIndex);

            int newIndex = startIndex;
            if (direction == NavDirection.IN) {
                Layout.setFocusSafe(startItem, true);
            } else if (direction == NavDirection.OUT) {
                Layout.setFocusSafe(startItem, false);
            } else {
                // Get the next index depending on the selected direction
                newIndex = layout.getNextIndex(startIndex, direction);
                final LayoutItem nextItem = layout.getItemSafe(newIndex);

                // Continue with focus workflow
                if (newIndex != startIndex && nextItem != null) {
                    Layout.setFocusSafe(startItem, false);
                    Layout.setFocusSafe(nextItem, true);
                } else {
                    newIndex = startIndex;
                }
            }

            // Scroll to the next index
            if (newIndex != startIndex) {
                final PointF delta = this.layout.getDeltaTranslationForNavigationTo(newIndex);

                if (delta != null) {
                    // The negated delta is applied so that the layout scrolls the target item into
                    // place.
                    setTranslationDelta(-delta.x, -delta.y, false);
                }

                // Update return value
                startIndex = newIndex;
            }
        }

        return startIndex;
    }

    protected static void setHighlight(HitTestResult result, boolean highlight) {
        if (result != null) {
            DebugAssert.assertTrue(result.layoutItem != null, "Invalid HitTestResult");
            result.layoutItem.setHighlight(highlight);
        }
    }

    private void updateHighlight() {
        // Disable highlight when the menu is visible
        if (!isContextMenuVisible()) {
            // Prevent a pending touch highlight from being shown
            touchMoved = true;
            setHighlight(result, false);
        }
    }

    @Override
    public final boolean onDrag(float dx, float dy) {
        updateHighlight();
        return super.onDrag(dx, dy);
    }

    @Override
    public void run() {
        // While bouncing, the velocity is dropped so that friction no longer moves the layout.
        // Visible items are preloaded once per fling.
        if (isBouncingNow()) {
            if (!hasPreloadedHalt) {
                preloadVisibleItems();
                hasPreloadedHalt = true;
            }

            // Reset velocity vector
            resetVelocity();
        } else if (isStopped()) {
            // fire notification if scroll complete has not yet been sent yet
            if (scrollListener != null && !scrollCompleteNotified && !isDragging) {
                // send finish notification
                layout.getTranslation(translation);
                scrollListener.onScrollEvent(layout.getScrollDirection(), 0f, 0f, 0f, 0f,
                        translation.x, translation.y);
                scrollCompleteNotified = true;
            }

            // Make sure that the velocity vector is reset
            resetVelocity();

            if (!hasPreloadedHalt) {
                preloadVisibleItems();
                hasPreloadedHalt = true;
            }
        } else {
            // Calculate the distance to move the items based on the current velocity vector
            frictionModel.applyFriction(velocityDistance, moveBy);

            // Do the right thing depending on the state
            final boolean stop = isStopped();

            // Move the layout
            setTranslationDelta(moveBy.x, moveBy.y, stop);
        }
    }

    @Override
    protected final void correctOverscroll(Layout.Overscroll correction, boolean stopBounce) {
        super.correctOverscroll(correction, stopBounce);
        // A bounce starts only when the maximum overscroll is reached while inertia is still
        // running. Otherwise it would restart a bounce already in progress or bounce a layout at
        // rest.
        if (correction != null && correction.isMax) {
            // Initiate a bounce when the current position is reaching the maximum overscroll values
            // and the controller is still moving
            if (!isStopped() && !isBouncingNow()) {
                // Initiate the bounce
                bounceOverscroll(correction);
            }
        }
    }

    @Override
    public final boolean onPinch(float focusX, float focusY, float scale, float prevScale, float pinchChange) {
        updateHighlight();
        return super.onPinch(focusX, focusY, scale, prevScale, pinchChange);
    }

    @Override
    public final boolean onFling(float vX, float vY) {
        if (!isContextMenuVisible()) {
            // Remove the current highlight if available
            updateHighlight();

            // Calculate the deceleration distance
            final ScrollFrictionModel.Direction direction = (layout.getScrollDirection() == ScrollDirection.HORIZONTAL)
                    ? ScrollFrictionModel.Direction.HORIZONTAL
                    : ScrollFrictionModel.Direction.VERTICAL;
            velocityDistance = frictionModel.calculateDistance(vX, vY, direction);

            scrollCompleteNotified = false;

            // Preload gl textures
            float velocity = direction == ScrollFrictionModel.Direction.HORIZONTAL ? vX : vY;
            LayoutType layoutType = layout.getType();
            // Preloading only starts for flings faster than 5000 along the scroll axis, and only
            // for GRID and MOSAIC layouts. Slower flings and other layouts go straight to inertia
            // with no texture work here.
            if (Math.abs(velocity) > 5000 && (layoutType == LayoutType.GRID || layoutType == LayoutType.MOSAIC)) {
                // Calculate the relative distance the items will travel
                final float distanceTotal = direction == ScrollFrictionModel.Direction.HORIZONTAL ? velocityDistance.x
                        : velocityDistance.y;
                // Assign the time constraints
                final long loadingTheshold = 75L;
                final long startTimeLoadingMillis = SystemClock.uptimeMillis();

                final TextureLibrary textureLibrary = TextureLibrary.getInstance();
                final TextureAsyncRunner textureAsyncRunner = textureLibrary.getJobRunner();
                final int averageDecodeMillis = textureAsyncRunner.getAverageDecodeMillis();

                // Get the scroll direction
                final boolean isVertical = layout.getScrollDirection() == ScrollDirection.VERTICAL;

                // Pick the loading direction from the sign of the travel distance
                LayoutDirection loadingDirection = (distanceTotal <= 0) ? LayoutDirection.FORWARD : LayoutDirection.REVERSE;

                // Add one visible length to the maximum distance to preload
                float absDistanceTotal = Math.abs(distanceTotal);
                float maxScrollDelta = absDistanceTotal + (isVertical ? clientRect.height() : clientRect.width());

                // Get the direction
                int indexDelta;
                if (loadingDirection == LayoutDirection.FORWARD) {
                    indexDelta = 1;
                } else {
                    indexDelta = -1;
                }

                // Get the item count of the current layout
                final int itemCount = layout.getItemCount();

                // Calculate the skip index by moving the item count with a specific speed
                int skipIndexByVelocity;

                if (layoutType == LayoutType.GRID) {
                    // Calculate the skip index based on the velocity. The velocity depends on
                    // the residual distance
                    skipIndexByVelocity = (int) (indexDelta * absDistanceTotal / 200f);
                } else {
                    skipIndexByVelocity = 0;
                }
                // Get the first visible index based on the skip index
                int index = layout.getFirstVisibleItemIndex(loadingDirection)
                        + skipIndexByVelocity;

                // Check if the index will be iterating beyond the bounds of the layout
                index = Math.max(0, Math.min(itemCount - 1, index));

                // Drop pending jobs
                textureAsyncRunner.clearAll();

                // Preload loop
                LayoutItem item = layout.getItem(index);

                if (item != null) {
                    // Query the current item rect
                    item.getRect(preloadRect);

                    final float startPosition = Math.abs((isVertical ? preloadRect.top : preloadRect.left));
                    int loadNumber = 0;
                    float lastDelta = -1f;

                    boolean shouldPreLoad = false;

                    // Loop through all items and preload the textures
                    while (index >= 0 && index < itemCount) {
                        // Check if the loading time exceeds the threshold
                        long delta = SystemClock.uptimeMillis() - startTimeLoadingMillis;
                        // The whole preload loop has a budget of 75 ms of uptime on the calling
                        // thread. Once that is used up, the remaining items are left to load
                        // normally.
                        if (delta > loadingTheshold) {
                            // Break loop
                            break;
                        }

                        // Receive a layout item
                        item = layout.getItem(index);

                        if (item != null) {
                            // Query the current item rect
                            item.getRect(preloadRect);

                            // Skip items whose rect has not been set yet
                            if (preloadRect.top != -0.5f || preloadRect.left != -0.5f) {
                                // Calculate the new delta
                                float comparisonPosition = Math.abs((isVertical ? preloadRect.top : preloadRect.left));
                                float currentDelta = Math.abs(comparisonPosition - startPosition);

                                // Skip duplicate rows (applies to the mosaic layout most often)
                                if (layoutType == LayoutType.MOSAIC || currentDelta != lastDelta) {
                                    // Break if our current delta is above the max supported delta
                                    if (currentDelta > maxScrollDelta) {
                                        break;
                                    }

                                    // Calculate the projected time including every item before this
                                    // item
                                    float delay = (loadNumber + 1) * averageDecodeMillis;

                                    float runningDeltaAmount = 0;
                                    // The distance is put on x alone, whatever the scroll axis, so
                                    // that preloadMovePoint.x holds the per-frame step for both
                                    // axes.
                                    preloadDistancePoint.set(absDistanceTotal, 0f);

                                    // Calculate the max row which does not exceed the maximum
                                    // preload size based on the currentDelta
                                    while (delay > 8.3f) {
                                        frictionModel.applyFriction(preloadDistancePoint,
                                                preloadMovePoint);
                                        runningDeltaAmount += preloadMovePoint.x;
                                        delay -= 16.6f;
                                    }

                                    // Use the max row as break index for preloading the
                                    // layout items
                                    shouldPreLoad = (runningDeltaAmount <= currentDelta);

                                    lastDelta = currentDelta;
                                }

                                // Preload a single item when it exceeds a threshold and the running
                                // delta is in the bounds
                                if (shouldPreLoad) {
                                    // Load the texture
                                    item.loadTexture(LayoutItem.LoadReason.NORMAL_LOAD);

                                    // Increase the load number
                                    loadNumber++;
                                }
                            }
                        }

                        // Increase the index
                        index += indexDelta;
                    }
                }

                // This asks run() to preload the visible items once the fling halts or bounces.
                hasPreloadedHalt = false;
            }
        }

        return true;
    }

    @Override
    protected final void onStopOverscrollBounce() {
        resetVelocity();
    }

    /**
     * @return true if the velocity is below a threshold
     */
    private boolean isStopped() {
        // The controller counts as stopped when the sum of the per-axis magnitudes is below 1, as
        // in (0.4, -0.5) giving 0.9.
        return (Math.abs(velocityDistance.x) + Math.abs(velocityDistance.y)) < 1f;
    }

    private void resetVelocity() {
        velocityDistance.set(0, 0);
    }

    @Override
    public final boolean onDragFinished() {
        super.onDragFinished();

        // Without a fling the velocity is still zero, so a zero delta with stop=true ends the
        // motion at once.
        if (isStopped()) {
            // The drag has ended without a fling gesture, stop the controller directly if it is moving
            setTranslationDelta(0f, 0f, true);
        }

        // Always return false
        return false;
    }

    private void preloadVisibleItems() {
        final boolean isVertical = layout.getScrollDirection() == ScrollDirection.VERTICAL;

        int itemCount = layout.getItemCount();
        int maxIndex = itemCount - 1;

        // The clamp uses maxIndex - 1, and the loop runs only while index < maxIndex, so the last
        // item is never preloaded here.
        int index = Math.max(0, Math.min(maxIndex - 1, layout.getFirstVisibleItemIndex(LayoutDirection.FORWARD)));

        // Preload loop
        LayoutItem item = layout.getItem(index);

        if (item != null) {
            // Query the current item rect
            item.getRect(preloadRect);

            final float startPosition = Math.abs((isVertical ? preloadRect.top : preloadRect.left));

            boolean loadMore = true;

            while (index < maxIndex && loadMore) {
                // Receive a layout item
                item = layout.getItem(index);

                if (item != null) {
                    // Query the current item rect
                    item.getRect(preloadRect);

                    // We will stop preloading once the specified layout item was not set yet
                    if (preloadRect.left == -0.5 && preloadRect.top == -0.5) {
                        break;
                    }

                    // Calculate the new delta
                    float comparisonPosition = isVertical ? preloadRect.top : preloadRect.left;
                    float currentDelta = Math.abs(comparisonPosition - startPosition);

                    // The cutoff uses the client length along the scroll direction.
                    // Loading stops at the first item further than that from the start.
                    if (currentDelta <= (isVertical ? clientRect.height() : clientRect.width())) {
                        // Preload a single item
                        // Load the texture
                        item.loadTexture(LayoutItem.LoadReason.NORMAL_LOAD);
                    } else {
                        loadMore = false;
                    }
                }

                // Increase the index
                index++;
            }
        }
    }

}
