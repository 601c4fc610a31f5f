/*
 * Draws a watch-progress bar: an empty nine-patch across the whole rect, then a fill nine-patch
 * over the left fraction given by mProgress. Both drawables are decoded once and shared across
 * instances through static fields. freeBitmapsAndDrawables drops them, and the next draw or
 * construction decodes them again. release hands the instance to a static pool that is created on
 * the first release.
 */
package com.amazon.tv.carousel.decorations;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import com.amazon.tv.uilibrary.R;
import com.amazon.tv.util.FinitePool;

/**
 * Decoration that draws a watch progress bar on the cover.
 */
public final class WatchProgressDecoration extends ViewDecoration {

private static FinitePool<WatchProgressDecoration> sPool;

private static NinePatchDrawable sBarNinePatch;
private static NinePatchDrawable sFillNinePatch;

private final Context mContext;

private float mProgress;

public WatchProgressDecoration(Context context) {
    mProgress = 0.0f;
    mContext = context;

    ensureBitmapsAndDrawables(context);
}

@Override
public final void draw(Canvas canvas, Rect rect) {
    if (rect == null || !mIsVisible) {
        return;
    }
    // Called again here because freeBitmapsAndDrawables may have cleared the shared drawables
    // after construction.
    ensureBitmapsAndDrawables(mContext);

    sBarNinePatch.setBounds(rect);
    sBarNinePatch.draw(canvas);
    // Shrinks the caller's rect to the filled width: left 10, right 110 and progress 0.25 give
    // right 35, and the cast truncates toward zero.
    rect.right = (int) ((rect.right - rect.left) * mProgress) + rect.left;
    sFillNinePatch.setBounds(rect);
    sFillNinePatch.draw(canvas);
}

/**
 * Sets the watched fraction that draw fills, from 0 (not watched) to 1 (watched to the end).
 */
public final void setProgress(float progress) {
    mProgress = progress;
}

private static void ensureBitmapsAndDrawables(Context context) {
    if (sBarNinePatch == null) {
        final Resources res = context.getResources();

        Bitmap bar =
                BitmapFactory.decodeResource(res, R.drawable.content_related_progress_bar_empty);
        sBarNinePatch = new NinePatchDrawable(res, bar, bar.getNinePatchChunk(), new Rect(), null);

        Bitmap fill =
                BitmapFactory.decodeResource(res, R.drawable.content_related_progress_bar_fill);
        sFillNinePatch =
                new NinePatchDrawable(res, fill, fill.getNinePatchChunk(), new Rect(), null);
    }
}

private boolean mIsVisible = true;

public static void freeBitmapsAndDrawables() {
    sBarNinePatch = null;
    sFillNinePatch = null;
}

@Override
public final void release() {
    super.release();
    Context context = mContext;
    if (sPool == null) {
        // The pool is built with the context of whichever instance is released first.
        sPool = new FinitePool<WatchProgressDecoration>(new FinitePool.Factory<WatchProgressDecoration>() {
            @Override
            public WatchProgressDecoration create() {
                return new WatchProgressDecoration(context);
            }
        });
    }
    sPool.release(this);
}

}
