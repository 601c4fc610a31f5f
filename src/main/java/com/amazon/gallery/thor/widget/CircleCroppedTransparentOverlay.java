package com.amazon.gallery.thor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dimming overlay with a clear round hole, used to point at one view, e.g. the reaction button
 * while its first-use hint is shown. The hole is placed with {@link #setCroppedTopLeft}, in this
 * overlay's own coordinates.
 */
public class CircleCroppedTransparentOverlay extends View {
    /**
     * The dimming colour: black at 60 % opacity.
     */
    public static final int OVERLAY_COLOR = Color.argb(153, 0, 0, 0);

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();

    public float circleCenterX;
    public float circleCenterY;
    public float circleRadius;

    public CircleCroppedTransparentOverlay(final Context context) {
        this(context, null);
    }

    public CircleCroppedTransparentOverlay(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleCroppedTransparentOverlay(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(OVERLAY_COLOR);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Cuts the hole around the given view, whose top left corner is at (left, top): the circle is
     * centred on the view and just covers its larger side.
     */
    public void setCroppedTopLeft(final int left, final int top, final View croppedView) {
        final int width = croppedView.getWidth();
        final int height = croppedView.getHeight();
        circleCenterX = left + width / 2f;
        circleCenterY = top + height / 2f;
        circleRadius = Math.max(width, height) / 2f;
        invalidate();
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (circleRadius > 0) {
            path.addCircle(circleCenterX, circleCenterY, circleRadius, Path.Direction.CW);
        }
        canvas.drawPath(path, paint);
    }
}
