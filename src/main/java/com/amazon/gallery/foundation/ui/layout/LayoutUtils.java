/*
 * Converts rectangles between layout space and screen space using a layout's current translation,
 * writing into a caller-supplied rect.
 */
package com.amazon.gallery.foundation.ui.layout;

import android.graphics.PointF;
import android.graphics.RectF;

public final class LayoutUtils {
    public static void screenFromLayout(Layout l, RectF layoutRect, RectF resultRect) {
        PointF offset = new PointF();
        l.getTranslation(offset);
        resultRect.set(layoutRect);
        // Screen equals layout plus translation; a translation of (-50, 0) maps left 120 to 70.
        resultRect.offset(offset.x, offset.y);
    }

    public static void layoutRectFromScreenRect(Layout l, RectF screenRect, RectF resultRect) {
        PointF offset = new PointF();
        l.getTranslation(offset);
        resultRect.set(screenRect);
        resultRect.offset(-offset.x, -offset.y);
    }

}
