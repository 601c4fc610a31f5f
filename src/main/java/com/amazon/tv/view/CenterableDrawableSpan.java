/*
 * Draws one Drawable inline in text, shifting it vertically so its middle sits at a point set by
 * the line's bottom, the font descent and half the font ascent, instead of resting on the
 * baseline. Only getDrawable and draw are overridden, so width reporting comes from
 * DynamicDrawableSpan.
 */
package com.amazon.tv.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

/**
 * {@code CenterableDrawableSpan} is a varient of {@link DynamicDrawableSpan} which vertically centers {@link Drawable}
 * instances on the line of text.  This is useful when placing a {@code Drawable} inline with text than has a very large
 * or small line-height (such as some fonts).
 * <p/>
 * <b>NOTE:</b> the same instance of an object should not be applied across multiple instances of {@code Spannable}, as
 * the concept of "centering" only applies to that {@code Spannable}'s instance of that object. To apply effects to
 * multiple instances of {@code Spannable}, multiple instances of the span should be created.
 *
 * @see android.text.Spanned
 * @see android.text.style.DynamicDrawableSpan
 */
public final class CenterableDrawableSpan extends DynamicDrawableSpan {
  /**
   * Its bounds must be set by the caller, because their height drives the centering and the
   * drawable is drawn at those bounds.
   */
  private final Drawable mDrawable;

  /**
   * We hold onto this instance of {@link Paint.FontMetricsInt} merely as a convenience. It saves us from having to
   * create it within the {@link CenterableDrawableSpan#draw(Canvas, CharSequence, int, int, float, int, int, int,
   * Paint)}.
   */
  private final Paint.FontMetricsInt mFontMetrics;

  /**
   * Create a new vertically centered {@link Drawable} span.
   *
   * @param drawable {@link Drawable} to display vertically centered inline with text.
   */
  public CenterableDrawableSpan(final Drawable drawable) {
    super(DynamicDrawableSpan.ALIGN_BASELINE);
    mDrawable = drawable;
    mFontMetrics = new Paint.FontMetricsInt();
  }

  @Override
  public Drawable getDrawable() {
    return mDrawable;
  }

  @Override
  public void draw(final Canvas canvas, final CharSequence text, final int start, final int end,
                   final float x, final int lineMin, final int lineBaseline, final int lineMax, final Paint paint) {

    // Save canvas prior to translation
    canvas.save();

    // Refilled from the current paint on every draw, so drawing allocates nothing.
    final Paint.FontMetricsInt fm = mFontMetrics;

    paint.getFontMetricsInt(fm);

    // Center the icon within the entire row.
    final float above = (-fm.ascent * 0.5f);
    final Drawable drawable = getDrawable();
    final float below = drawable.getBounds().height() * 0.5f;

    // Translate the canvas so that the icon will be properly vertically centered within the entire row
    float transY = lineMax - fm.descent - above - below;
    canvas.translate(x, transY);

    // Now that the icon is translated to the correct vertical position, we can draw it.
    drawable.draw(canvas);

    // Restore the canvas to ensure that any transitions are not propagated to other spans.
    canvas.restore();
  }
}
