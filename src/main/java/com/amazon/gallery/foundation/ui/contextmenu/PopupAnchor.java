package com.amazon.gallery.foundation.ui.contextmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * PopupAnchor is an invisible, zero-sized view used to anchor a popup view at a given position.
 */
@SuppressWarnings("unused")
public class PopupAnchor extends View {

    public PopupAnchor(Context context) {
        super(context);
    }

    public PopupAnchor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * defaultStyle and defaultRes are ignored; this behaves the same as the attribute-less
     * constructor.
     */
    public PopupAnchor(Context context, int defaultStyle, int defaultRes) {
        this(context, (AttributeSet) null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always measures as 0x0 so the anchor takes no space in the layout and only marks a
        // position.
        setMeasuredDimension(0, 0);
    }

    /**
     * Draws nothing, which keeps the anchor invisible even while its visibility is VISIBLE.
     */
    @Override
    protected void onDraw(Canvas canvas) {
    }
}
