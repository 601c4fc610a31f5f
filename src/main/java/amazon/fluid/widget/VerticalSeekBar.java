/*
 * Turns a horizontal SeekBar upright by swapping width and height when measuring and sizing, then
 * rotating the canvas before the inherited drawing. Touches are turned into progress from the y
 * coordinate here instead of by the inherited handling.
 */
package amazon.fluid.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A seek bar standing upright: the minimum is at the bottom and the maximum at the top.
 */
public class VerticalSeekBar extends SeekBar {

    public VerticalSeekBar(final Context context) {
        super(context);
    }

    public VerticalSeekBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        // The superclass is given the sizes swapped, so it lays its track out along the view's
        // height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Measuring with the specs swapped and then swapping the result gives a tall view whose
        // length comes from the height spec.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // The -90 degree rotation followed by a shift of minus the height maps a point (x, y) to
        // (y, height - x), so the track's left end, the minimum, lands at the bottom.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(final int progress) {
        super.setProgress(progress);
        // Re-sending the size makes the superclass recompute the thumb position with the swapped
        // sizes after each progress change.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                final int height = getHeight();
                if (height > 0) {
                    // The distance from the bottom is clamped to 0..height before scaling.
                    // Example: height 400, max 100 and a touch at y 100 give fromBottom 300 and
                    // progress 75; a touch below the view gives 0 and one above gives 100.
                    final float fromBottom = Math.max(0, Math.min(height, height - event.getY()));
                    setProgress((int) (getMax() * fromBottom / height));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
