/*
 * Drives a single-image view that pages horizontally, on top of the zooming controller. Taps near
 * the edges, flings, drag releases and explicit navigation all end in animateToNext, which
 * computes the translation that centres the target item and starts the shared swipe transition.
 * currentIndex tracks the centred item, while indexOnTouchDown and lastDirection record where a
 * gesture began and which way it last moved, so that touch-up and fling can pick where to settle.
 * While the swipe transition runs, its listener keeps a Pauser paused, so waitUntilReady blocks
 * callers until the transition stops. The target's neighbours are preloaded, and for left or right
 * navigation a few further items have their textures warmed on a background task.
 */
package com.amazon.gallery.foundation.ui.controller;

import android.content.Context;
import android.graphics.RectF;
import android.os.AsyncTask;

import com.amazon.gallery.foundation.anim.AnimationListener;
import com.amazon.gallery.foundation.ui.controller.zoom.PinchContext;
import com.amazon.gallery.foundation.ui.layout.HitTestResult;
import com.amazon.gallery.foundation.ui.layout.Layout;
import com.amazon.gallery.foundation.ui.layout.LayoutItem;
import com.amazon.gallery.foundation.ui.layout.LayoutUtils;
import com.amazon.gallery.foundation.ui.transitions.SingleLayoutSwipe;
import com.amazon.gallery.foundation.ui.transitions.ZoomAnim;
import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.math.MathUtils;
import com.amazon.gallery.foundation.utils.math.SizeF;

import java.util.List;

/**
 * Controller which does scrolling between images and allows to zoom in.
 */
public class SingleController extends AbstractZoomingController {

    private static final String TAG = SingleController.class.getName();

    /**
     * Single swipe transition reused for every settle and page animation. It is stopped before a
     * new one is set up, so only one runs at a time.
     */
    private SingleLayoutSwipe transition;
    /**
     * Reused for the focused item when a pinch snaps back. The neighbouring items get fresh
     * ZoomAnim instances in onTouchUp.
     */
    private final ZoomAnim zoomAnim;

    private boolean isTouchActive;
    /**
     * Set once a gesture settles on an item. The next drag reports onFocusLost only while this is
     * set, so a listener gets one focus-lost per settle rather than one per drag delta.
     */
    private boolean isCentered;
    private int currentIndex;
    /**
     * Captured at touch down, and onFling steps one item from this index rather than from
     * currentIndex.
     */
    private int indexOnTouchDown;
    /**
     * Cached from the layout in setLayout and stays 0 until a layout with a visible item arrives.
     * It bounds the index clipping in animateToNext and the checks in inRange.
     */
    private int itemCount;
    /**
     * Horizontal delta of the latest drag step. onTouchUp reads it to choose the settle target and
     * then resets it to 0.
     */
    private float lastDirection;
    private final int textureSizeForPreWarming;

    /**
     * @param textureSizeForPreWarming size of the textures warmed up ahead of the navigation direction
     */
    public SingleController(int textureSizeForPreWarming) {
        this.textureSizeForPreWarming = textureSizeForPreWarming;
        zoomAnim = new ZoomAnim();
        transition = new SingleLayoutSwipe();
        isTouchActive = false;
        isCentered = false;
        currentIndex = 0;
        indexOnTouchDown = 0;
        lastDirection = 0F;
        // The transition's start and stop drive the pauser, so waitUntilReady blocks while a swipe
        // animation is running.
        transition.listener = new AnimationListener() {

            @Override
            public final void onStart() {
                pauser.pause();
            }

            @Override
            public final void onStop() {
                pauser.resume();
            }
        };
    }

    /**
     * Shared between the thread that starts transitions and any thread calling waitUntilReady. All
     * of its methods synchronize on the Pauser itself.
     */
    Pauser pauser = new Pauser();

    @Override
    public final void waitUntilReady() {
        try {
            // Returns at once if no transition is running. On interrupt it logs and returns
            // without waiting any further.
            pauser.look();
        } catch (InterruptedException e) {
            GLogger.i(TAG, "Interrupted while waiting for animation to complete.");
        }
    }

    @Override
    public final void setTranslationDelta(float directionDx, float dy) {

        // A new drag takes over from any settle animation in progress, so the finger and the
        // animation do not both drive the translation.
        if (!transition.isStopped()) {
            transition.stop();
        }

        lastDirection = directionDx;

        super.setTranslationDelta(directionDx, dy);

        // Focus-lost fires only on the first delta after a settle, because isCentered is cleared
        // just below.
        if (scrollListener != null) {
            if (isCentered) {
                scrollListener.onFocusLost(currentIndex);
            }
        }

        isCentered = false;
    }

    @Override
    public final boolean onTap(float x, float y) {
        boolean consumed = false;
        GLogger.d(TAG, "onTap: (%f,%f)", x, y);

        // Orientation comes from the client rect's aspect ratio, which decides whether the
        // navigation bar zone lies at the right edge or the bottom edge.
        boolean isLandscape = clientRect.width() > clientRect.height();

        int newIndex = currentIndex;

        // The bar zone is 1.5 times the soft key bar size, so a bar size of 48 excludes the last
        // 72 pixels. Outside it, the left and right 20% of the width page back and forward: on a
        // 1000 wide view, x below 200 or above 800.
        if (isLandscape && x > clientRect.width() - (layout.getSoftkeybarSize() * 1.5) ||
                !isLandscape && y > clientRect.height() - (layout.getSoftkeybarSize() * 1.5)) {
            // tap on the system navigation bar, do nothing
        } else if (x < 0.2F * clientRect.width()) {
            newIndex--;
            consumed = true;
        } else if (x > 0.8F * clientRect.width()) {
            newIndex++;
            consumed = true;
        } else {
            // tap in the middle of the screen is not handled
        }

        // A tap during a running transition is still reported as consumed, but it does not queue
        // another page change.
        if (consumed) {
            if (transition.isStopped()) {
                animateToNext(newIndex);
            } else {
                GLogger.d(TAG, "onTap: still animating");
            }
        }

        return consumed;
    }

    @Override
    public void run() {
    }

    @Override
    public final int navigateTo(int index, NavDirection navDirection) {
        int ret = -1;

        switch(navDirection) {
            case RIGHT :
                // RIGHT and LEFT ignore the passed index and step one item from currentIndex. The
                // returned value is currentIndex after the call, which stays unchanged when no
                // movement was started.
                animateToNext(currentIndex + 1, NavDirection.RIGHT);
                ret = currentIndex;
                break;
            case LEFT  :
                animateToNext(currentIndex - 1, NavDirection.LEFT);
                ret = currentIndex;
                break;
            default    :
                // Other directions defer to the zooming base class with the requested index.
                ret = super.navigateTo(index, navDirection);
        }

        return ret;
    }

    @Override
    public final boolean onDoubleTap(float x, float y) {
        return false;
    }

    @Override
    public final boolean onTwoFingerTap() {
        return false;
    }

    @Override
    public final boolean onTouchDown(float x, float y) {
        GLogger.d(TAG, "onTouchDown: (%f,%f)", x, y);
        isTouchActive = true;
        // Remembered so that onFling steps from the item that was centred when the finger went
        // down.
        indexOnTouchDown = currentIndex;
        return true;
    }

    @Override
    public final boolean onTouchUp(float x, float y) {
        GLogger.d(TAG, "onTouchUp: (%f,%f)", x, y);
        boolean consumed = false;
        // Three outcomes follow. A pinch in progress is resolved by zoom, a running transition
        // causes the release to be ignored, or otherwise the drag settles onto the current item or
        // a neighbour.
        if (pinchContext.hasFocused()) {

            RectF focusedRect = new RectF();
            pinchContext.focused.getRect(focusedRect);

            // If the width stored in pinchContext is below the item's current width, the item
            // stays zoomed in. Otherwise, a current width above 65% of the stored one (above 650
            // for 1000) animates the focused item and any left and right items back to their
            // stored rects. It also swipes the translation back to the pinch's saved x.
            if (pinchContext.focusedRect.width() < focusedRect.width()) {
                // the image is larger than the view port: no zoom out
                consumed = true;
            } else if (pinchContext.focusedRect.width() * 0.65F < focusedRect.width()) {
                zoomAnim.setData(focusedRect, pinchContext.focusedRect, pinchContext.focused);
                zoomAnim.start();

                if (pinchContext.hasLeft()) {
                    ZoomAnim leftAnim = new ZoomAnim();

                    RectF leftRect = new RectF();
                    pinchContext.left.getRect(leftRect);

                    leftAnim.setData(leftRect, pinchContext.leftRect, pinchContext.left);
                    leftAnim.start();
                }

                if (pinchContext.hasRight()) {
                    ZoomAnim rightAnim = new ZoomAnim();

                    RectF rightRect = new RectF();
                    pinchContext.right.getRect(rightRect);

                    rightAnim.setData(rightRect, pinchContext.rightRect, pinchContext.right);
                    rightAnim.start();
                }

                layout.getTranslation(translation);
                // Unlike animateToNext, no scroll listener is passed to this swipe.
                transition.setData(translation.x, pinchContext.translation.x, layout, null, 0);
                transition.start();
            } else {
                // size not allowed, nothing to do
            }
        } else if (!transition.isStopped()) {
            // animation still running
        } else {
            int newIndex = currentIndex;
            NavDirection direction = NavDirection.NONE;
            // Counts as centred even when the client rect is empty and nothing animates, so the
            // next drag still reports focus lost.
            isCentered = true;

            if (clientRect.isEmpty()) {
                // client rect is empty, nothing to settle to
            } else {

                RectF currentRect = new RectF();
                RectF rect = new RectF();

                // The left neighbour is checked first, and the right one only if newIndex is still
                // currentIndex afterwards.
                if (currentIndex > 0) {
                    LayoutItem leftItem = layout.getItem(currentIndex - 1);

                    if (leftItem != null) {
                        leftItem.getRect(currentRect);
                        LayoutUtils.screenFromLayout(layout , currentRect, rect);
                        if (!rect.isEmpty()) {
                            // If the left neighbour's right edge is within the first 5% of the
                            // width (54 px on a 1080 wide view), focus stays. Otherwise direction
                            // becomes LEFT, and newIndex moves one left unless lastDirection is
                            // negative.
                            if (rect.right <= clientRect.width() * 0.05F) {
                                // covered more than 95% of the current image -> don't change the focus to the left one
                            } else {
                                // settle to the left image on the user's request, except if; when the user "wants to go to the left image",
                                // don't allow the current image to become half-visible on the left edge
                                // (a.k.a. visible on the right side of the previous image)
                                newIndex = (lastDirection<0F ? currentIndex : currentIndex - 1);
                                direction = NavDirection.LEFT;
                            }
                        } else {
                            GLogger.e(TAG, "onTouchUp: bounding box of the left item %d is null", currentIndex - 1);
                        }
                    } else {
                        DebugAssert.assertMsg("leftItem is null");
                    }
                }

                // Mirrors the left check: a left edge at or past 95% of the width keeps focus.
                // Otherwise a positive lastDirection keeps currentIndex and any other value moves
                // one right. This can replace a LEFT direction set above when newIndex stayed
                // unchanged.
                if (newIndex == currentIndex && currentIndex < layout.getItemCount() - 1) {
                    LayoutItem rightItem = layout.getItem(currentIndex + 1);

                    if (rightItem != null) {
                        rightItem.getRect(currentRect);
                        LayoutUtils.screenFromLayout(layout, currentRect, rect);
                        if (!rect.isEmpty()) {
                            if (rect.left >= clientRect.width() * 0.95F) {
                                // covered more than 95% of the current image -> don't change the focus to the right one
                            } else {
                                // settle to the right image on the user's request, except if; when the user "wants to go to the right image",
                                // don't allow the current image to become half-visible on the right edge
                                // (a.k.a. visible on the left side of the next image)
                                newIndex = (lastDirection>0F ? currentIndex : currentIndex + 1);
                                direction = NavDirection.RIGHT;

                            }
                        } else {
                            GLogger.e(TAG, "onTouchUp: bounding box of the right item %d is null", currentIndex + 1);
                        }
                    } else {
                        DebugAssert.assertMsg("rightItem is null");
                    }
                }
                // Cleared so a stale drag direction cannot affect the next release.
                lastDirection = 0F; // reset direction

                if (transition.isStopped()) {
                    // force re-centres the item even when newIndex equals currentIndex, which
                    // snaps a partial drag back into place.
                    animateToNext(newIndex, true, direction);
                } else {
                    GLogger.d(TAG, "onTouchUp: animation still running");
                }
            }
        }

        isTouchActive = false;

        // A fresh PinchContext keeps this pinch's state from carrying over into the next gesture.
        pinchContext = new PinchContext();
        return !consumed;
    }

    @Override
    public final boolean onFling(float vX, float vY) {

        GLogger.d(TAG, "onFling: vel: (%f, %f) ", vX, vY);
        boolean isSettled = false;
        int newIndex = indexOnTouchDown;

        // Flings are ignored while a context menu is visible.
        if (contextMenu == null || !contextMenu.visible) {
            // Only horizontal speeds above 1000 in magnitude count. Positive vX goes to the
            // previous item and negative vX to the next, with the list ends guarded using
            // currentIndex.
            if (vX > 1000 && currentIndex > 0) {
                newIndex--;
            } else if (vX < -1000 && currentIndex < layout.getItemCount() - 1) {
                newIndex++;
            }

            isSettled = newIndex != indexOnTouchDown;

            if (isSettled) {
                isCentered = true;
                animateToNext(newIndex);
            }
        }

        return isSettled;
    }

    /**
     * Non-forcing wrapper. All three overloads synchronize on the controller, so concurrent
     * navigation calls run one after another.
     */
    private synchronized void animateToNext(int index) {
        animateToNext(index, false, NavDirection.NONE);
    }

    private synchronized  void animateToNext(int index, NavDirection navDirection) {
        animateToNext(index, false, navDirection);
    }

    private synchronized  void animateToNext(int index, boolean force, final NavDirection navDirection) {
        // The target is clipped against itemCount - 1 before any other use.
        index = MathUtils.clipToRange(index, itemCount - 1);

        // The work is skipped only for an unforced move to the same index away from both ends. At
        // the first or last item it proceeds even for the same index, so an end item is
        // re-centred.
        if (force || currentIndex != index || currentIndex == 0 || currentIndex == itemCount - 1) {
            GLogger.d(TAG, "animateToNext: from %d to %d", currentIndex, index);

            RectF currentRect = new RectF();

            LayoutItem nextItem = layout.getItem(index);

            if (nextItem != null) {
                nextItem.getRect(currentRect);
            } else {
                // If the item is missing, currentRect stays empty, and the translation below
                // centres a zero-size rect at the origin: 540 on a 1080 wide view.
                DebugAssert.assertMsg("nextItem is null");
            }

            // center the next item horizontally in the client rect
            float newTranslation = clientRect.width()/2F - currentRect.left - (currentRect.width()/2F);

            if (!transition.isStopped()) {
                transition.stop();
            }

            layout.getTranslation(translation);

            // Example: for a 1080 wide client rect and an item with left 2200 and width 1000,
            // newTranslation is 540 - 2200 - 500 = -2160. If the layout already sits there,
            // nothing starts and currentIndex keeps its old value.
            if (MathUtils.floatEquals(translation.x, newTranslation)) {
                GLogger.d(TAG, "animateToNext: moving to next image %d but newTranslation = currentTranslation = %f",
                        index, newTranslation);
            } else {
                this.transition.setData(translation.x, newTranslation, layout, this.scrollListener, index);
                this.transition.start();

                // preload the item following the target in the same direction
                final int preloadIndex = index + (index-currentIndex);
                // The step is repeated once past the target. Moving from 4 to 5 preloads 6, moving
                // from 5 to 4 preloads 3, and an unchanged index preloads the target itself.
                preload(preloadIndex);

                // warm the textures async
                if (navDirection == NavDirection.LEFT || navDirection == NavDirection.RIGHT) {
                    // Runs on AsyncTask's shared executor, off the calling thread. Going right it
                    // warms the three items from preloadIndex (6, 7, 8); going left it warms the
                    // three before preloadIndex (0, 1, 2 for 3). Indices outside the item count
                    // are skipped.
                    AsyncTask.execute(new Runnable() {
                        public void run() {
                            int startIdx = 0;
                            int endIdx = 0;

                            if (navDirection == NavDirection.RIGHT) {
                                startIdx = preloadIndex;
                                endIdx = startIdx + 3;
                            } else if (navDirection == NavDirection.LEFT) {
                                endIdx = preloadIndex;
                                startIdx = endIdx - 3;
                            }

                            for (int idx = startIdx; idx < endIdx; idx++) {
                                if (inRange(idx)) {
                                    LayoutItem item = layout.getItem(idx);

                                    if (item != null) {
                                        item.warmTexture(textureSizeForPreWarming, textureSizeForPreWarming);
                                    }
                                }
                            }
                        }
                    });
                }

                // currentIndex changes only when a transition was actually started.
                currentIndex = index;
            }
        } else {
            GLogger.d(TAG, "animateToNext: end of the line, do nothing: currentIndex %d, index %d", currentIndex, index);
        }
    }

    private boolean inRange(int idx) {
        // Checks against the cached itemCount, not the layout's live count.
        return (idx >= 0 && idx < itemCount);
    }

    @Override
    public final void setLayout(Layout layout) {
        super.setLayout(layout);

        // With no visible items, currentIndex and itemCount keep their previous values.
        List<HitTestResult> visibleLayoutItems = layout.getVisibleLayoutItems();
        if (visibleLayoutItems.size() == 0) {
            GLogger.d(TAG, "setLayout: no items visible");
        } else {
            // The first visible item becomes current. It gets a normal texture load, and its two
            // neighbours get preload loads.
            currentIndex = visibleLayoutItems.get(0).index;
            itemCount = layout.getItemCount();

            if (inRange(currentIndex)) {
                LayoutItem item = this.layout.getItem(currentIndex);

                if (item != null) {
                    item.loadTexture(LayoutItem.LoadReason.NORMAL_LOAD);
                }
            }

            preload(currentIndex + 1);
            preload(currentIndex - 1);
        }
    }

    private void preload(int idx) {
        // Out-of-range indices, such as -1 at the first item, are ignored.
        if (inRange(idx)) {
            LayoutItem item = layout.getItem(idx);

            if (item != null) {
                item.loadTexture(LayoutItem.LoadReason.FOR_PRELOAD);
            }
        }
    }

    private static final class Pauser {

        /**
         * Read and written only under the Pauser's own monitor.
         */
        private boolean isPaused;

        private Pauser() {
            isPaused = false;
        }

        public final synchronized void pause() {
            isPaused = true;
        }

        public final synchronized void resume() {
            isPaused = false;
            // notifyAll wakes every waiting look caller. Each one re-checks the flag in its loop,
            // which also covers spurious wakeups.
            notifyAll();
        }

        //Looks at pause and waits if pause is set.
        public final synchronized void look() throws InterruptedException {
            while (isPaused) {
                wait();
            }
        }
    }

    @Override
    protected final void getMinFocusedSize(SizeF result) {
        // The pinch lower bound is 65% of the rect stored in pinchContext, the same ratio
        // onTouchUp uses. For a 1000 by 750 rect that is 650 by 487.5.
        result.width = pinchContext.focusedRect.width() * 0.65F;
        result.height = pinchContext.focusedRect.height() * 0.65F;
    }

    @Override
    protected final void getMaxFocusedSize(SizeF result) {
        // The upper bound is four times the stored rect: 4000 by 3000 for the same rect.
        result.width = pinchContext.focusedRect.width() * 4.0F;
        result.height = pinchContext.focusedRect.height() * 4.0F;
    }

    @Override
    public final void setContext(Context ctx) {
        // Passes straight through to the base class. The override only makes the method final
        // here.
        super.setContext(ctx);
    }

    @Override
    public final void setScrollListener(ScrollListener scrollListener) {
        // Passes straight through to the base class. The override only makes the method final
        // here.
        super.setScrollListener(scrollListener);
    }
}
