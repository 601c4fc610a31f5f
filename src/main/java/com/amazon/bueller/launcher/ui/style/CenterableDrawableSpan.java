/*
 * Draws a drawable inside text, shifted so its vertical middle lines up with a point set by the
 * line box and the font metrics.
 */
package com.amazon.bueller.launcher.ui.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

public final class CenterableDrawableSpan extends DynamicDrawableSpan {

    private final Drawable mDrawable;

    public CenterableDrawableSpan(final Drawable drawable) {
        super(2);
        mDrawable = drawable;
    }

    @Override
    public Drawable getDrawable() {
        return mDrawable;
    }

    @Override
    public void draw(
            final Canvas canvas,
            final CharSequence text,
            final int start,
            final int end,
            final float x,
            final int top,
            final int y,
            final int bottom,
            final Paint paint) {

        canvas.save();

        // Half of (line top plus bottom, minus drawable top plus bottom, minus descent plus
        // ascent), truncated to int. For example, top 0, bottom 40, bounds 0..20, ascent -30 and
        // descent 10 give (40 - 20 + 20) * 0.5 = 20.
        final float translateY =
                (int) ((bottom + top - mDrawable.getBounds().bottom - mDrawable.getBounds()
                        .top - paint.descent() - paint.ascent()) * 0.5f);
        canvas.translate(x, translateY);
        mDrawable.draw(canvas);
        canvas.restore();
    }
}
