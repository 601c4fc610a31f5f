/*
 * Pinch zoom of one focused item. onStartPinch hit-tests the fingers and snapshots the focused
 * item, its immediate left and right neighbours and their rects, and the layout translation. Each
 * onPinch scales the focused rect around a chosen center within the subclass min and max sizes,
 * justifies it inside the client rect where it leaves a gap, and moves the neighbours so their
 * start-time gaps to it are kept. When the scaled rect is below the minimum on both axes, onPinch
 * returns false and sets navigatedBack, which makes further onPinch calls do nothing until the
 * next onStartPinch.
 */
package com.amazon.gallery.foundation.ui.controller;

import android.graphics.PointF;
import android.graphics.RectF;

import com.amazon.gallery.foundation.ui.controller.zoom.PinchContext;
import com.amazon.gallery.foundation.ui.layout.HitTestResult;
import com.amazon.gallery.foundation.ui.layout.LayoutItem;
import com.amazon.gallery.foundation.ui.layout.LayoutUtils;
import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.foundation.utils.math.MathUtils;
import com.amazon.gallery.foundation.utils.math.SizeF;

public abstract class AbstractZoomingController extends AbstractController {

    private static final String TAG = AbstractZoomingController.class.getName();

    /**
     * Replaced only when a pinch starts on an item; a pinch that hits nothing leaves the previous
     * context in place.
     */
    protected PinchContext pinchContext = new PinchContext();

    /**
     * Latched true once the pinch zooms out past the minimum; cleared at the start of each pinch.
     */
    protected boolean navigatedBack = false;

    /**
     * Scratch values reused on every onPinch call.
     */
    private SizeF minSize = new SizeF();
    private SizeF maxSize = new SizeF();
    private PointF centerPt = new PointF();
    private RectF currentRectScreenSpace = new RectF();
    private RectF currentRect = new RectF();

    protected abstract void getMinFocusedSize (SizeF minSize);

    protected abstract void getMaxFocusedSize (SizeF maxSize);

    @Override
    public final boolean onStartPinch(float p1x, float p1y, float p2x, float p2y) {

        navigatedBack = false;
        // Tries the first finger, then the second.
        HitTestResult hitTestResult = layout.hitTest(p1x, p1y);
        if (hitTestResult == null) {
            hitTestResult = layout.hitTest(p2x, p2y);
        }
        if (hitTestResult != null) {
            // create a new PinchContext
            pinchContext = new PinchContext();
            layout.getTranslation(pinchContext.translation);
            // Only an item after index 0 can have a left neighbour.
            if (hitTestResult.index > 0) {

                LayoutItem leftItem = layout.getItem(hitTestResult.index - 1);

                if (leftItem != null) {

                    pinchContext.left = leftItem;
                    pinchContext.left.getRect(pinchContext.leftRect);

                } else {
                    // The layout returned no item for an index below its count.
                    DebugAssert.assertMsg("leftItem is null");
                }
            }

            //the focused item must not be null at this point.
            pinchContext.focused = hitTestResult.layoutItem;
            pinchContext.focused.getRect(pinchContext.focusedRect);

            // The last item has no right neighbour.
            if (hitTestResult.index < layout.getItemCount() - 1) {

                LayoutItem rightItem = layout.getItem(hitTestResult.index + 1);
                if (rightItem != null) {

                    pinchContext.right = rightItem;
                    pinchContext.right.getRect(pinchContext.rightRect);

                }
                else {
                    DebugAssert.assertMsg("rightItem is null");
                }
            }
        }

        // True only when one of the fingers landed on an item.
        return (hitTestResult != null);
    }

    @Override
    public final boolean onPinch(float p1x, float p1y, float p2x, float p2y, float scale) {

        boolean navigatedOut = false;

        if (pinchContext.hasFocused() && !navigatedBack) {

            //──────────────────────────────────────────────────────────────────────────────────
            // 1: Initial setup
            //──────────────────────────────────────────────────────────────────────────────────

            //center of gesture in terms of layout 's dimensions
            pinchContext.focused.getRect(currentRect);
            PointF layoutTranslation = new PointF();
            layout.getTranslation(layoutTranslation);
            // Finger midpoint moved into layout space; e.g. fingers (100,200) and (300,400) with
            // translation (-50,0) give (250,300).
            PointF focusPoint = new PointF((p2x - p1x) / 2.0f + p1x - layoutTranslation.x, (p2y - p1y) / 2.0f + p1y - layoutTranslation.y);

            //──────────────────────────────────────────────────────────────────────────────────
            //# 2: Should we scale around a center point?
            //──────────────────────────────────────────────────────────────────────────────────

            //      If the item doesn't cover the client rect along an axis, scale around the
            //      item's center on that axis; otherwise scale around the gesture's focus point.

            //──────────────────────────────────────────────────────────────────────────────────
            // d) scale the rect around the desired center point
            //──────────────────────────────────────────────────────────────────────────────────


            getMinFocusedSize(minSize);
            getMaxFocusedSize(maxSize);

            // In screen space so it can be compared with clientRect.
            LayoutUtils.screenFromLayout(layout, currentRect, currentRectScreenSpace);

            // If the item leaves a gap on either side, scale around its own center on that axis;
            // only an item spanning the client rect scales around the fingers.
            if ((clientRect.left < currentRectScreenSpace.left || currentRectScreenSpace.right < clientRect.right)) {
                centerPt.x = currentRect.left + 0.5f * (currentRect.right - currentRect.left);
            }
            else {
                centerPt.x = focusPoint.x;
            }
            if ((clientRect.top < currentRectScreenSpace.top || currentRectScreenSpace.bottom < clientRect.bottom)) {
                centerPt.y = currentRect.top + 0.5f * (currentRect.bottom - currentRect.top);
            }
            else {
                centerPt.y = focusPoint.y;
            }

            // The min and max sizes come from the subclass hooks and are passed as limits.
            RectF scaledRect = MathUtils.getScaledRect(currentRect, centerPt, scale,
                    minSize.width,
                    minSize.height,
                    maxSize.width,
                    maxSize.height);

            //──────────────────────────────────────────────────────────────────────────────────
            // * if item does not fill the viewport, align it
            //──────────────────────────────────────────────────────────────────────────────────

            // convert clientRect to layout space
            RectF clientRectLayoutSpace = new RectF();
            // Target edges for justification, since scaledRect is in layout space.
            LayoutUtils.layoutRectFromScreenRect(layout, clientRect, clientRectLayoutSpace);
            // Aligns objects based on *screenspace* not layoutspace
            RectF aabbRect = new RectF();
            LayoutUtils.screenFromLayout(layout, scaledRect, aabbRect);

            boolean leftAlign = false;
            boolean rightAlign = false;
            float width = -1;

            // A gap on the left only left-justifies, on the right only right-justifies, on both
            // centers, and on neither leaves the rect where scaling put it.
            if (aabbRect.left > clientRect.left) {
                leftAlign = true;
            }
            if (aabbRect.right < clientRect.right) {
                rightAlign = true;
            }
            width = scaledRect.width();

            // Left justify
            if (leftAlign && !rightAlign) {
                scaledRect.left = clientRectLayoutSpace.left;
                scaledRect.right = scaledRect.left + width;
            }
            // Right justify
            else if (rightAlign && !leftAlign) {
                scaledRect.right = clientRectLayoutSpace.right;
                scaledRect.left = clientRectLayoutSpace.right - width;
            }
            // Center justify
            else if (rightAlign) {
                // Example: client width 1000 and scaled width 600 give left = client left + 200.
                scaledRect.left = clientRectLayoutSpace.left + 0.5f * (clientRectLayoutSpace.width() - scaledRect.width());
                scaledRect.right = scaledRect.left + width;
            }

            boolean bottomAlign = false;
            boolean topAlign = false;
            float height = -1;

            // The same four cases as the horizontal pass, applied to top and bottom.
            if (aabbRect.top > clientRect.top) {
                topAlign = true;
            }
            if (aabbRect.bottom < clientRect.bottom) {
                bottomAlign = true;
            }
            height = scaledRect.height();

            // Top justify
            if (topAlign && !bottomAlign) {
                scaledRect.top = clientRectLayoutSpace.top;
                scaledRect.bottom = scaledRect.top + height;
            }
            // Bottom justify
            else if (bottomAlign && !topAlign) {
                scaledRect.bottom = clientRectLayoutSpace.bottom;
                scaledRect.top = clientRectLayoutSpace.bottom - height;
            }
            // Center justify (vertical)
            else if (bottomAlign && topAlign) {
                scaledRect.top = clientRectLayoutSpace.top + 0.5f * (clientRectLayoutSpace.height() - scaledRect.height());
                scaledRect.bottom = scaledRect.top + height;
            }

            // if we are able to scale out decide whether we *should* scale out
            if (scaledRect.width() < minSize.width && scaledRect.height() < minSize.height) {
                //──────────────────────────────────────────────────────────────────────────────────
                // 3: Are we zoomed out beyond both boundaries?
                //──────────────────────────────────────────────────────────────────────────────────
                navigatedOut = true;
            }

            //──────────────────────────────────────────────────────────────────────────────────
            // 4: Apply scaled rect
            //──────────────────────────────────────────────────────────────────────────────────

            pinchContext.focused.setRect(scaledRect);
            RectF newFocusedRect = new RectF();
            // Read back from the item so the neighbours are placed against the rect it actually
            // holds.
            pinchContext.focused.getRect(newFocusedRect);

            //──────────────────────────────────────────────────────────────────────────────────
            // 5: Re-arrange neighbours if present
            //──────────────────────────────────────────────────────────────────────────────────

            if (pinchContext.hasLeft()) {

                // temp vars
                float offsetX = pinchContext.focusedRect.left - pinchContext.leftRect.right;
                RectF tmp = new RectF();

                // keep the neighbour's own top and bottom
                tmp.top = pinchContext.leftRect.top;
                tmp.bottom = pinchContext.leftRect.bottom;

                // don't scale but align at the right boundary
                tmp.right = newFocusedRect.left - offsetX;
                // The neighbour keeps its start-of-pinch width and vertical position; it is moved,
                // not scaled.
                tmp.left = tmp.right - pinchContext.leftRect.width();

                pinchContext.left.setRect(tmp);
            }

            if (pinchContext.hasRight()) {

                // temp vars
                float offsetX = pinchContext.rightRect.left - pinchContext.focusedRect.right;
                RectF tmp = new RectF();

                // keep the neighbour's own top and bottom
                tmp.top = pinchContext.rightRect.top;
                tmp.bottom = pinchContext.rightRect.bottom;

                // don't scale but align at the left boundary
                tmp.left = newFocusedRect.right + offsetX;
                tmp.right = tmp.left + pinchContext.rightRect.width();

                pinchContext.right.setRect(tmp);
            }
        }

        if (navigatedOut) {
            navigatedBack = true;
        }

        // False tells the caller the pinch zoomed out past the minimum; true otherwise, including
        // when nothing was focused.
        return !navigatedOut;
    }
}
