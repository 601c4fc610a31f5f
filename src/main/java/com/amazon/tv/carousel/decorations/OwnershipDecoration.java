/*
 * Draws a nine-patch banner across the top of a cover and, depending on the ownership state, one
 * of two text strings near its right edge. The banner drawable is decoded on the first draw and
 * shared by every instance through a static field. Because it is shared, the color filter is
 * reapplied on each draw. freeBitmapsAndDrawables drops the banner, and the next draw decodes it
 * again.
 */
package com.amazon.tv.carousel.decorations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import com.amazon.tv.uilibrary.R;

/**
 * Decoration showing the user "OWNED" or "RENTED" text on the cover art.
 */
public final class OwnershipDecoration extends ViewDecoration {
private static NinePatchDrawable sNinePatchDrawable;

private Context mContext;
private float mFontRightPadding;
private float mFontCenteredPosition;
private Paint mFontPaint = new Paint();
private String mOwnershipText;
private String mRentedText;
private float mOwnershipHeight;

/** The ownership states this decoration can show. */
public enum Ownership {
    OWNED,
    RENTED
}

@Override
public final void setColorFilter(ColorFilter colorFilter) {
    super.setColorFilter(colorFilter);
    // super stores the filter into mColorFilter first, so the paint receives the new filter rather
    // than the previous one.
    mFontPaint.setColorFilter(mColorFilter);
}

@Override
public final void draw(Canvas canvas, Rect bounds) {
    if (bounds == null) {
        return;
    }
    Context context = mContext;
    if (sNinePatchDrawable == null) {
        Bitmap bitmap =
                BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.ownership_message_bg_large);
        byte[] chunk = bitmap.getNinePatchChunk();
        sNinePatchDrawable =
                new NinePatchDrawable(context.getResources(), bitmap, chunk, new Rect(), null);
    }
    // The bottom becomes an absolute coordinate taken from mOwnershipHeight, not an offset from
    // top, and the caller's rect is changed in place.
    bounds.bottom = (int) mOwnershipHeight;
    sNinePatchDrawable.setColorFilter(mColorFilter);
    sNinePatchDrawable.setBounds(bounds);
    sNinePatchDrawable.draw(canvas);
    switch (mOwnership) {
        case OWNED:
            // The text's x position is measured back from the right edge: right 300 and padding 12
            // give 288.
            canvas.drawText(mOwnershipText, bounds.right - mFontRightPadding, mFontCenteredPosition,
                    mFontPaint);
            break;
        case RENTED:
            canvas.drawText(mRentedText, bounds.right - mFontRightPadding, mFontCenteredPosition,
                    mFontPaint);
            break;
        default:
            break;
    }
}

public static void freeBitmapsAndDrawables() {
    sNinePatchDrawable = null;
}

private Ownership mOwnership;

}
