package com.amazon.gallery.foundation.ui.layout.single;

import android.graphics.RectF;

import com.amazon.gallery.foundation.ui.layout.LayoutItem;
import com.amazon.gallery.foundation.ui.layout.LayoutType;
import com.amazon.gallery.foundation.ui.layout.PagedLayout;
import com.amazon.gallery.foundation.ui.layout.ScrollDirection;
import com.amazon.gallery.foundation.utils.math.MathUtils;

public final class SingleLayout extends PagedLayout {
    private final static int PADDING = 80;
    private final static int itemsPerPage = 4;

    public SingleLayout() {
        super();
        padding = PADDING;
        scrollDirection = ScrollDirection.HORIZONTAL;
    }

    @Override
    public void setScrollDirection(ScrollDirection scrollDirection) {
        // SingleLayout always scrolls horizontally.
    }

    @Override
    public final LayoutType getType() {
        return LayoutType.SINGLE;
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    protected final int itemsPerPage() {
        return itemsPerPage;
    }

    /**
     * Perform layout from startIndex to endIndex exclusive. Set layoutItems rects.
     * Avoids assigning to layoutBounds, translation, layoutEdges fields.
     */
    @Override
    protected final RectF layout(int startIndex, int endIndex) {
        RectF usedBounds = new RectF(clientRect);

        // contentRect cursor
        RectF cursor = new RectF();
        cursor.set(clientRect);

        if (startIndex > 0) {
            // Every page after the first starts one padding width in, so its first item is not
            // flush against the last item of the page before.
            cursor.offset(PADDING, 0);
        }

        RectF previousRect = null; // image before current rect to be laid out
        RectF previousCursor = null; // cursor before item was laid out

        // layout items
        for (int i = startIndex; i < endIndex; ++i) {
            LayoutItem layoutItem = layoutItems.getItem(i);
            // A missing item is skipped and the cursor stays put, so the next item takes its slot.
            if (layoutItem == null) {
                continue;
            }
            RectF rect = MathUtils.scaleToFit(layoutItem.getContentWidth(), layoutItem.getContentHeight(), cursor);

            // shift if aspect ratio doesn't match up.
            // keep images lined up with the same left border.
            if (previousRect != null) {
                float originLeft = rect.left - cursor.left;
                float targetLeft = previousRect.left - previousCursor.left;

                // The shift only ever moves right: items whose fitted left inset is smaller are
                // pushed to match the previous one's inset, and items with a larger inset are left
                // where they are.
                if (targetLeft > originLeft) {
                    float shift = targetLeft - originLeft;
                    cursor.offset(shift, 0);
                    rect.offset(shift, 0);
                }
            }

            previousCursor = new RectF(cursor);
            previousRect = new RectF(rect);
            layoutItem.setRect(rect);
            usedBounds.union(cursor);

            // The cursor moves to the item's right edge, and then far enough that at least PADDING
            // separates it from the next slot. For example, if the cursor is 1000 wide and the
            // rect ends 30 short of its right edge, the extra is 80 - 30 = 50.
            float offset = rect.right - cursor.left;
            if (cursor.right - rect.right < PADDING) {
                offset += PADDING - (cursor.right - rect.right);
            }
            cursor.offset(offset, 0);
        }
        return usedBounds;
    }
}
