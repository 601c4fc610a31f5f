package com.amazon.gallery.foundation.ui.layout.zoom;

import android.graphics.PointF;
import android.graphics.RectF;

import com.amazon.gallery.foundation.ui.layout.HitTestResult;
import com.amazon.gallery.foundation.ui.layout.Layout;
import com.amazon.gallery.foundation.ui.layout.LayoutDirection;
import com.amazon.gallery.foundation.ui.layout.LayoutEdge;
import com.amazon.gallery.foundation.ui.layout.LayoutItem;
import com.amazon.gallery.foundation.ui.layout.LayoutType;
import com.amazon.gallery.foundation.ui.layout.LayoutUtils;
import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.foundation.utils.math.MathUtils;

import java.util.HashSet;

/**
 * Defines the ZoomLayout that shows the focused item and its neighbours.
 */
public class ZoomLayout extends Layout {
    private final String TAG = ZoomLayout.class.getName();

    // Holds the result of the single layout hit test for a target layout item (currently the focused item)
    // which will define the targetRect location in the zoom layout
    private Layout singleLayout;
    private HitTestResult hitTestResult;

    private int focusedIndex;

    /**
     * Constructs zoom layout with the given single layout and target layout item.
     *
     * @param singleLayout {@link Layout} a single item layout used as the baseline layout
     * @param hitTestResult a {@link HitTestResult} to the layoutItem in the SingleLayout
     */
    public ZoomLayout(Layout singleLayout, HitTestResult hitTestResult) {
        this.singleLayout = singleLayout;
        this.hitTestResult = hitTestResult;
    }

    @Override
    public final LayoutType getType() {
        return LayoutType.ZOOM;
    }

    @Override
    public final int getFirstVisibleItemIndex(LayoutDirection visibleSection) {
        return focusedIndex;
    }

    public final int getFocusedIndex() {
        return focusedIndex;
    }

    /**
     * see {@link Layout#layout(int)}.
     */
    @Override
    public final void layout(int focusedIndex) {
        // The single layout has to be current, because every rect below is copied from it.
        singleLayout.ensureLayout();

        this.focusedIndex = focusedIndex;
        final RectF previousRect = new RectF();
        final RectF targetRect = new RectF();
        final RectF nextRect = new RectF();

        boolean hasPrevious = focusedIndex > 0;
        boolean hasNext     = focusedIndex < getItemCount() - 1;

        LayoutItem focusedItem = singleLayout.getItem(focusedIndex);
        if (focusedItem != null) {
            focusedItem.getRect(targetRect);
        } else {
            DebugAssert.assertMsg("focusedItem is null");
        }

        // The original gaps to the neighbours are measured before the target is scaled or moved,
        // so the neighbours keep the same spacing once it has moved.
        final float previousSpace;
        if (hasPrevious) {
            LayoutItem previousItem = singleLayout.getItem(focusedIndex - 1);
            if (previousItem != null) {
                previousItem.getRect(previousRect);
                previousSpace = targetRect.left - previousRect.right;
            } else {
                DebugAssert.assertMsg("leftItem is null");
                previousSpace = 0;
            }
        } else {
            previousSpace = 0;
        }

        float nextSpace = 0;
        if (hasNext) {
            LayoutItem nextItem = singleLayout.getItem(focusedIndex + 1);
            if (nextItem != null) {
                nextItem.getRect(nextRect);
                nextSpace = nextRect.left - targetRect.right;
            } else {
                DebugAssert.assertMsg("rightItem is null");
            }
        }

        RectF clientRect = new RectF();
        singleLayout.getClientRect(clientRect);

        // If HitTestResult's queryPoint is specified, scale the targetRect based on the queryPoint offset from the
        // itemRect's center.
        if (hitTestResult.hasQueryPoint()) {
            PointF normalizedQueryPoint = new PointF();
            DebugAssert.assertTrue(hitTestResult.hasQueryPoint(), "Query point not set in HitTestResult.");
            normalizedQueryPoint.set(hitTestResult.queryPoint);
            MathUtils.getScaledRect(targetRect, normalizedQueryPoint);
        }

        final RectF tempScreenRect = new RectF();
        LayoutUtils.screenFromLayout(singleLayout, targetRect, tempScreenRect);

        // These are true when the target's screen rect starts right of the client's left edge, or
        // ends left of its right edge, which means there is empty space on that side.
        final boolean screenRectOutsideOfLeft = tempScreenRect.left > clientRect.left;
        final boolean screenRectOutsideOfRight = tempScreenRect.right < clientRect.right;

        final RectF tempLayoutClientRect = new RectF();
        LayoutUtils.layoutRectFromScreenRect(singleLayout, clientRect, tempLayoutClientRect);

        // A target narrower than the client is centred. A wider one is only shifted when exactly
        // one side has space. With space on both sides or on neither, the horizontal position is
        // left unchanged.
        if (targetRect.width() < clientRect.width()) {
            // Keep the targetRect's position horizontally centered but update its rect in layout coordinates.
            float oldWidth = targetRect.width();
            targetRect.left = tempLayoutClientRect.left + (tempLayoutClientRect.width() - targetRect.width()) / 2;
            targetRect.right = targetRect.left + oldWidth;
        } else if (screenRectOutsideOfLeft && !screenRectOutsideOfRight) {
            // Ensure we never leave the left edge of the item off showing.
            targetRect.offset(-tempScreenRect.left, 0);
        } else if (screenRectOutsideOfRight && !screenRectOutsideOfLeft) {
            // Ensure we never leave the right edge of the item off showing.
            targetRect.offset(clientRect.width() - tempScreenRect.right, 0);
        }

        // Only a gap on at least one side re-centres vertically. A target that fills the height
        // keeps the top the scaling gave it.
        if (tempScreenRect.top > clientRect.top || tempScreenRect.bottom < clientRect.bottom) {
            // Vertically recenter the target rect if it doesn't fill the clientRect.
            float oldHeight = targetRect.height();
            targetRect.top = tempLayoutClientRect.top + (tempLayoutClientRect.height() - targetRect.height()) / 2;
            targetRect.bottom = targetRect.top + oldHeight;
        }

        LayoutItem targetItem = getItem(focusedIndex);
        if (targetItem != null) {
            targetItem.setRect(targetRect);
        } else {
            DebugAssert.assertMsg("focusedItem is null");
        }

        // Each neighbour keeps its width from the single layout and is placed at its original gap
        // from the new target edge. Only the vertical position comes from the single layout.
        if (hasPrevious) {
            LayoutItem previousItem = singleLayout.getItem(focusedIndex - 1);
            if (previousItem != null) {
                previousItem.getRect(previousRect);
                float width = previousRect.width();
                previousRect.right = targetRect.left - previousSpace;
                previousRect.left = previousRect.right - width;
                LayoutItem targetPreviousItem = getItem(focusedIndex - 1);
                if (targetPreviousItem != null) {
                    targetPreviousItem.setRect(previousRect);
                } else {
                    DebugAssert.assertMsg("leftItem is null");
                }
            } else {
                DebugAssert.assertMsg("singleLayout leftItem is null");
            }
        }

        if (hasNext) {
            LayoutItem nextItem = singleLayout.getItem(focusedIndex + 1);
            if (nextItem != null) {
                nextItem.getRect(nextRect);
                float width = nextRect.width();
                nextRect.left = targetRect.right + nextSpace;
                nextRect.right = nextRect.left + width;
                LayoutItem targetNextItem = getItem(focusedIndex + 1);
                if (targetNextItem != null) {
                    targetNextItem.setRect(nextRect);
                } else {
                    DebugAssert.assertMsg("rightItem is null");
                }
            } else {
                DebugAssert.assertMsg("singleLayout rightItem is null");
            }
        }

        // The bounds and translation are taken as they are from the single layout, so leaving zoom
        // shows the same scroll position.
        HashSet<LayoutEdge> layoutEdges = new HashSet<>();
        RectF fromZoom = new RectF();
        singleLayout.getLayoutBounds(fromZoom, layoutEdges);

        layoutBounds = new RectF(fromZoom);

        PointF fromZoomTrans = new PointF();
        singleLayout.getTranslation(fromZoomTrans);
        setTranslation(fromZoomTrans.x, fromZoomTrans.y);
        // Nothing written with setRect takes effect until this commit.
        layoutItems.commit();
    }

    /**
     * Not used by {@link ZoomLayout}; always throws.
     *
     * @param startIndex the first index to ensure layout. (inclusive)
     * @param endIndex the last index to ensure layout. (exclusive)
     *
     * @see Layout#ensureLayout()
     */
    @Override
    protected final RectF layout(int startIndex, int endIndex) {
        // Zoom layout positions items only around the focused index, through layout(int). A ranged
        // layout is never valid here.
        throw new UnsupportedOperationException(String.format("Unexpected call to #layout(%d, %d)", startIndex, endIndex));
    }

    /**
     * @see Layout#hitTest(float, float)
     */
    @Override
    public final HitTestResult hitTest(float x, float y) {
        // The hit test covers the focused item and its two neighbours. Near the ends of the list
        // the range can reach -1 or the item count.
        int index = focusedIndex - 1;
        int lastIndex = focusedIndex + 1;
        return super.hitTest(x, y, index, lastIndex);
    }

    /**
     * Stub.
     *
     * @see Layout#layoutTranslation(float, float, LayoutDirection).
     */
    @Override
    public final void layoutTranslation(float x, float y,
                                  LayoutDirection visibleSection) {
        // Stub
    }

    /**
     * see {@link Layout#hasNearestEdgeAround()}.
     */
    @Override
    public final boolean hasNearestEdgeAround() {
        // Zoom reports no edges, so edge-based scrolling does not trigger while zoomed.
        return false;
    }

    /**
     * see {@link Layout#hasFartherEdgeAround()}.
     */
    @Override
    public final boolean hasFartherEdgeAround() {
        return false;
    }
}
