/*
 * Moves a zoom layout horizontally under touch so the user can pan a focused item and swipe to its
 * neighbours. onTouchDown records the touched item's screen rectangle, drags shift the layout
 * through setTranslationDelta, and onTouchUp or onFling then either slides to an adjacent item,
 * snaps the focused item back into the client area, or starts a friction scroll that run()
 * advances step by step. A single SingleLayoutSwipe does every animation and is only started while
 * stopped. setLayout, setContext and setViewNavigator must be called before gestures arrive, since
 * they supply zoomLayout, physicsModel and viewNavigator.
 */
package com.amazon.gallery.framework.gallery.view.controller;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;

import com.amazon.gallery.foundation.anim.AnimationListener;
import com.amazon.gallery.foundation.touch.gestures.velocity.ScrollFrictionModel;
import com.amazon.gallery.foundation.ui.controller.AbstractZoomingController;
import com.amazon.gallery.foundation.ui.layout.HitTestResult;
import com.amazon.gallery.foundation.ui.layout.Layout;
import com.amazon.gallery.foundation.ui.layout.LayoutItem;
import com.amazon.gallery.foundation.ui.layout.LayoutUtils;
import com.amazon.gallery.foundation.ui.layout.zoom.ZoomLayout;
import com.amazon.gallery.foundation.ui.transitions.SingleLayoutSwipe;
import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.foundation.utils.math.SizeF;
import com.amazon.gallery.framework.gallery.view.ViewNavigator;

public class ZoomController extends AbstractZoomingController {
    private static final String TAG = ZoomController.class.getName();

    private ZoomLayout zoomLayout;
    private ScrollFrictionModel physicsModel;
    private ViewNavigator viewNavigator;

    /**
     * Item under the finger at touch down, replaced by the focused item on a fling and cleared on
     * touch up; drags are ignored while it is null.
     */
    private HitTestResult hitTestResult = null;

    private final SingleLayoutSwipe swipeAnimation = new SingleLayoutSwipe();
    /**
     * Remaining distance of a friction scroll, computed in onFling and consumed by run() through
     * applyFriction.
     */
    private PointF totalDistance = new PointF();
    /**
     * Per-step movement written by applyFriction; zeroed on each touch down.
     */
    private final PointF moveBy = new PointF();
    /**
     * Screen rectangle of the touched item at touch down; it is empty when the touch missed every
     * item, which makes onFling do nothing.
     */
    private final RectF rectAtTouchDown = new RectF();
    /**
     * Set when a fling started a swipe or a friction scroll, so onTouchUp skips its own snapping.
     */
    private boolean flingHandled = false;
    /**
     * True only while a friction scroll is active; run() checks it on each call.
     */
    private volatile boolean isPhysicsRunning = false;
    /**
     * Scratch rectangle reused by run() on every call instead of allocating one.
     */
    private final RectF working = new RectF();
    /**
     * How far an item edge may pass the client edge during a friction scroll before the scroll
     * ends; read from the layout in setLayout.
     */
    private float allowedOverscroll = 0.0f;

    @Override
    public final boolean onTouchDown(final float x, final float y) {
        super.onTouchDown(x, y);
        hitTestResult = layout.hitTest(x, y);
        if (hitTestResult != null) {
            hitTestResult.layoutItem.getRect(rectAtTouchDown);
            // Converts in place to screen coordinates so onFling can compare it directly with
            // clientRect.
            LayoutUtils.screenFromLayout(layout, rectAtTouchDown, rectAtTouchDown);
        } else {
            rectAtTouchDown.setEmpty();
        }
        // Per-gesture state is reset so a previous fling does not leak into this gesture.
        moveBy.set(0, 0);
        flingHandled = false;
        return true;
    }

    @Override
    public final boolean onTouchUp(float x, float y) {
        super.onTouchUp(x, y);
        hitTestResult = null;

        boolean animationTriggered = false;

        if (!flingHandled) {
            int focusedIndex = zoomLayout.getFocusedIndex();
            int newFocusedIndex = focusedIndex;

            RectF currentRect = new RectF();
            RectF currentScreenRect = new RectF();
            RectF rect = new RectF();

            // With a client width of 1000, the left neighbour wins when its right edge is past 200
            // on screen, and the right neighbour when its left edge is before 800.
            if (focusedIndex > 0) {
                LayoutItem leftItem = layout.getItem(focusedIndex - 1);
                if (leftItem != null) {
                    leftItem.getRect(currentRect);
                    LayoutUtils.screenFromLayout(layout, currentRect, currentScreenRect);
                    // the left item is prominent when it covers more than 20% of the client width
                    if (!currentScreenRect.isEmpty() && currentScreenRect.right > 0.2f * clientRect.width()) {
                        newFocusedIndex = focusedIndex - 1;
                        rect.set(currentRect);
                    }
                } else {
                    DebugAssert.assertMsg("leftItem is null");
                }
            }

            // The right neighbour is checked only if the left one did not win, so the left side
            // takes priority.
            if (focusedIndex == newFocusedIndex && focusedIndex < layout.getItemCount() - 1) {
                LayoutItem rightItem = layout.getItem(focusedIndex + 1);
                if (rightItem != null) {
                    rightItem.getRect(currentRect);
                    LayoutUtils.screenFromLayout(layout, currentRect, currentScreenRect);
                    // the right item is prominent when it covers more than 20% of the client width
                    if (!currentScreenRect.isEmpty() && currentScreenRect.left < 0.8f * clientRect.width()) {
                        newFocusedIndex = focusedIndex + 1;
                        rect.set(currentRect);
                    }
                } else {
                    DebugAssert.assertMsg("rightItem is null");
                }
            }

            // No neighbour is prominent enough, so the focused item is put back at its rest
            // position.
            if (focusedIndex == newFocusedIndex) {
                animationTriggered = animateFocusedItemToRestPosition();
            } else {
                animationTriggered = false;
                animateToNext(newFocusedIndex, rect);
            }

        } else {
            animationTriggered = false;
        }
        // Returns true after a slide to a neighbour, a handled fling, or a snap-back of an item
        // larger than the client; returns false only when the focused item already fits the client
        // in both dimensions.
        return !animationTriggered;
    }

    @Override
    public final boolean onFling(final float velocityX, final float velocityY) {
        // Flings are ignored while a context menu is shown.
        if (contextMenu == null || !contextMenu.visible) {
            int focusedIndex = zoomLayout.getFocusedIndex();
            LayoutItem focusedItem = zoomLayout.getItem(focusedIndex);

            if (focusedItem == null) {
                DebugAssert.assertMsg("focusedItem is null");
            } else {
                // Subsequent setTranslationDelta calls now move the focused item rather than the
                // item hit at touch down.
                hitTestResult = new HitTestResult(focusedIndex, focusedItem);
                flingHandled = false;
                if (!rectAtTouchDown.isEmpty()) {
                    float flingVelocity = (float) Math.hypot(velocityX, velocityY);
                    // Only fast flings count; for example velocities 600 and 900 give a magnitude
                    // of about 1082, which passes.
                    if (flingVelocity > 1000.0f) {
                        // A rightward fling moves to the previous item when the item's left edge
                        // was within 2 pixels of the client's left edge at touch down, or when the
                        // item was narrower than the client.
                        if ((Math.abs(rectAtTouchDown.left - clientRect.left) < 2.0f
                                || rectAtTouchDown.width() < clientRect.width())
                                && velocityX > 0.0f
                                && focusedIndex > 0) {
                            int newFocusedIndex = focusedIndex - 1;
                            RectF rect = new RectF();
                            LayoutItem nextItem = layout.getItem(newFocusedIndex);
                            if (nextItem != null) {
                                nextItem.getRect(rect);
                                animateToNext(newFocusedIndex, rect);
                                flingHandled = true;
                            } else {
                                DebugAssert.assertMsg("nextItem is null");
                            }

                        } else if ((Math.abs(rectAtTouchDown.right - clientRect.right) < 2.0f
                                || rectAtTouchDown.width() < clientRect.width())
                                && velocityX < 0.0f
                                && focusedIndex < layout.getItemCount() - 1) {
                            int newFocusedIndex = focusedIndex + 1;
                            RectF rect = new RectF();
                            LayoutItem nextItem = layout.getItem(newFocusedIndex);
                            if (nextItem != null) {
                                nextItem.getRect(rect);
                                animateToNext(newFocusedIndex, rect);
                                flingHandled = true;
                            } else {
                                DebugAssert.assertMsg("nextItem is null");
                            }
                        } else if (focusedIndex == 0
                                && (rectAtTouchDown.width() < clientRect.width())
                                && velocityX > 0.0f) {
                            // already at 0 index no any image sliding to the right.
                        } else if (focusedIndex == layout.getItemCount() - 1
                                && (rectAtTouchDown.width() < clientRect.width())
                                && velocityX < 0.0f) {
                            // already at last index no any image sliding to the left.
                        } else {
                            // Otherwise the fling pans inside the zoomed item; physics starts only
                            // if the computed distance exceeds one pixel, and run() then consumes
                            // it.
                            isPhysicsRunning = false;
                            totalDistance = physicsModel.calculateDistance(velocityX, velocityY, ScrollFrictionModel.Direction.BOTH);

                            if (totalDistance.length() > 1.0f) {
                                isPhysicsRunning = true;
                                flingHandled = true;
                            }
                        }
                    }
                }
            }

        }
        return true;
    }

    @Override
    public final void setTranslationDelta(float dx, final float dy) {
        // Drags without a recorded hit item are dropped.
        if (hitTestResult != null) {
            setTranslationDelta(hitTestResult.layoutItem, dx, dy);
        }
    }

    private void setTranslationDelta(LayoutItem item, final float dx, final float dy) {
        // Bounds passed to setTranslation: unlimited horizontally, the client's top and bottom
        // vertically.
        RectF rect = new RectF(-Float.MAX_VALUE, clientRect.top, Float.MAX_VALUE, clientRect.bottom);
        layout.getTranslation(translation);
        layout.setTranslation(translation.x + dx, translation.y + dy, rect);

        RectF itemRect = new RectF();
        item.getRect(itemRect);
        // Vertical panning applies only to an item that overflows the client vertically; after the
        // offset it is clamped so no gap opens. Example: client 0..1000, item -300..1200, dy 400
        // gives 100..1600, then shifted up by 100 to 0..1500.
        if (itemRect.top < clientRect.top
                || clientRect.bottom < itemRect.bottom) {
            itemRect.offset(0.0f, dy);
            if (itemRect.top > clientRect.top) {
                itemRect.offset(0.0f, clientRect.top - itemRect.top);
            } else if (itemRect.bottom < clientRect.bottom) {
                itemRect.offset(0.0f, clientRect.bottom - itemRect.bottom);
            }
            item.setRect(itemRect);
        }
    }

    @Override
    public final void setTranslationDelta(final float dx, final float dy, final boolean animate) {
        super.setTranslationDelta(dx, dy, animate);
    }

    @Override
    public final boolean onDragFinished() {
        super.onDragFinished();
        return true;
    }

    @Override
    public final boolean onTap(float x, float y) {
        // Taps are not consumed here.
        return false;
    }

    @Override
    public final void setLayout(final Layout layout) {
        super.setLayout(layout);
        // The cast below fails for any layout that is not a ZoomLayout, whatever the assertion
        // does.
        DebugAssert.assertTrue(layout instanceof ZoomLayout, "ZoomLayout derived layout expected");
        zoomLayout = (ZoomLayout) layout;
        allowedOverscroll = layout.getAllowedOverscroll();
    }

    /**
     * Animate the focused item horizontally back to its rest position within the client area.
     *
     * @return true, if the item is smaller than the client area in both dimensions, no need for animation
     */
    private boolean animateFocusedItemToRestPosition() {
        boolean result = false;

        int focusedItemIndex = zoomLayout.getFocusedIndex();
        RectF currentRect = new RectF();
        RectF currentScreenRect = new RectF();

        LayoutItem focusedItem = layout.getItem(focusedItemIndex);
        if (focusedItem != null) {
            focusedItem.getRect(currentRect);
        } else {
            DebugAssert.assertMsg("focusedItem is null");
        }

        // An item that fits the client in both dimensions is left where it is and true is
        // returned.
        if (currentRect.width() < clientRect.width() && currentRect.height() < clientRect.height()) {
            result = true;
        } else {
            LayoutUtils.screenFromLayout(layout, currentRect, currentScreenRect);
            boolean right = currentScreenRect.right < clientRect.right;
            boolean left = currentScreenRect.left > clientRect.left;

            layout.getTranslation(translation);
            float targetX = translation.x;
            // Example: client width 1000 in layout units, item width 600 at screen left 100 gives
            // targetX = tx - (100 - 200) = tx + 100, moving the left edge to 200.
            if (currentRect.width() < clientRect.width()) {
                // in this case the image is smaller than the view port, put it always in the middle
                RectF clientRectInLayoutCoords = new RectF();
                LayoutUtils.layoutRectFromScreenRect(layout, clientRect, clientRectInLayoutCoords);
                targetX = translation.x - (currentScreenRect.left - (clientRectInLayoutCoords.width() - currentRect.width()) / 2.0f);
            } else {
                // For a wide item, a gap on only one side is closed by aligning that edge with the
                // client; with gaps on both sides or none, targetX stays unchanged.
                if (right && !left) {
                    targetX = translation.x + (clientRect.right - currentScreenRect.right);
                } else if (left && !right) {
                    targetX = translation.x - (currentScreenRect.left - clientRect.left);
                }
            }

            // do not animate the zero move
            if (Math.abs(translation.x - targetX) >= 1.0f) {
                // A running swipe is not restarted, and the listener is cleared so this snap-back
                // does not trigger navigation when it stops.
                if (swipeAnimation.isStopped()) {
                    swipeAnimation.setData(translation.x, targetX, layout, scrollListener, focusedItemIndex);
                    swipeAnimation.listener = null;
                    swipeAnimation.start();
                }
            }
        }
        return result;
    }

    /**
     * Start simple sliding animation from the current image to the next one.
     *
     * @param focusedItemIndex index of the item to slide to
     * @param rect the next item rectangle in layout coordinates
     */
    private void animateToNext(int focusedItemIndex, RectF rect) {
        if (swipeAnimation.isStopped()) {
            layout.getTranslation(translation);
            PointF targetTranslation = new PointF();
            // Centres the new item: for a left edge at 2000, width 800 and client width 1000, the
            // target is -2000 + 100 = -1900.
            targetTranslation.x = -rect.left + (clientRect.width() - rect.width()) / 2.0f;
            targetTranslation.y = translation.y;

            // Only the x translation is animated; the y value is carried along but not passed on.
            swipeAnimation.setData(translation.x, targetTranslation.x, layout, scrollListener, focusedItemIndex);
            swipeAnimation.listener = new AnimationListener() {
                @Override
                public final void onStart() {

                }

                @Override
                public final void onStop() {
                    // transition ended, back to the grid view
                    viewNavigator.navigateBack();
                }
            };

            swipeAnimation.start();
        }
    }

    @Override
    protected final void getMinFocusedSize(SizeF size) {
        // limit the minimal size of the focused item to 80% of the client area size
        size.width = 0.8f * clientRect.width();
        // Example: a 1000 by 1600 client gives a minimum of 800 by 1280.
        size.height = 0.8f * clientRect.height();
    }

    @Override
    protected final void getMaxFocusedSize(SizeF size) {
        // Fixed upper bound of 4096 in both dimensions, independent of the client size.
        size.width = 4096.0f;
        size.height = 4096.0f;
    }

    @Override
    public void run() {
        if (isPhysicsRunning) {
            // applyFriction writes the next step into moveBy using the remaining totalDistance.
            ScrollFrictionModel.applyFriction(totalDistance, moveBy);
            // The scroll continues while either axis still moves more than one pixel per step.
            if (Math.abs(moveBy.x) > 1.0f || Math.abs(moveBy.y) > 1.0f) {
                int focusedItemIndex = zoomLayout.getFocusedIndex();
                LayoutItem item = layout.getItem(focusedItemIndex);
                if (item != null) {
                    setTranslationDelta(item, moveBy.x, moveBy.y);
                    item.getRect(working);
                    LayoutUtils.screenFromLayout(layout, working, working);
                    // A wide item whose left edge has moved past the allowed overscroll ends the
                    // scroll and is snapped back.
                    if (working.left > allowedOverscroll && working.width() > clientRect.width()) {
                        // end fling - beginning of the list reached
                        isPhysicsRunning = false;
                        animateFocusedItemToRestPosition();
                    } else if (working.right < clientRect.width() - allowedOverscroll && working.width() > clientRect.width()) {
                        // end fling - end of the list reached
                        isPhysicsRunning = false;
                        animateFocusedItemToRestPosition();
                    }
                } else {
                    DebugAssert.assertMsg("focusedItem is null");
                }
            } else {
                // end fling - total distance covered
                isPhysicsRunning = false;
                animateFocusedItemToRestPosition();
            }
        }
    }

    /**
     * Used when a slide to another item stops.
     */
    public final void setViewNavigator(final ViewNavigator viewNavigator) {
        this.viewNavigator = viewNavigator;
    }

    @Override
    public final void setContext(Context context) {
        super.setContext(context);
        // The friction model depends on the context, so the fling physics branch needs setContext
        // to run first.
        physicsModel = new ScrollFrictionModel(context);
    }
}
