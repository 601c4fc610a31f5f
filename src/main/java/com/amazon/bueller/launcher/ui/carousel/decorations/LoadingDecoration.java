/*
 * Draws a loading tile over a carousel item: a background bitmap stretched to the bounds, a
 * diamond bitmap centred and scaled over it, and an optional icon centred on top. Bitmaps are
 * decoded once and cached in a static map keyed by resource id, so every instance shares them.
 * Calling setUnknownIcon drops the icon and starts two transitions, and each draw call then reads
 * their progress, advancing the widening of the diamond until the transitions complete and are
 * released.
 */
package com.amazon.bueller.launcher.ui.carousel.decorations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseArray;

import com.amazon.bueller.launcher.R;
import com.amazon.bueller.launcher.ui.animation.Animation;
import com.amazon.bueller.launcher.ui.animation.Arrive;
import com.amazon.bueller.launcher.ui.carousel.ViewDecoration;
import com.amazon.tv.view.IconForType;

/**
 * Draws a loading tile over an item: a background, a diamond mask and an optional icon.
 */
public final class LoadingDecoration extends ViewDecoration {

    private static final int DIAMOND_BITMAP_ID = R.drawable.loading_tile_fg;
    private static final int BACKGROUND_BITMAP_ID = R.drawable.loading_tile_bg;
    private static Paint sPaint;
    /**
     * Cache shared by all instances and keyed by drawable resource id; entries are never removed
     * here.
     */
    private static final SparseArray<Bitmap> sBitmaps = new SparseArray<Bitmap>(4);

    private final Context mContext;
    private final Matrix mMatrix = new Matrix();

    private Bitmap mIcon;
    /** Scale at which the icon is drawn relative to the bounds */
    private float mScale = 0.8f;

    /** Animation of the mIcon sliding into view */
    private Animation mIconAnimation = null;
    /** Background animation like the mIcon animation, but faster */
    private Animation mBackgroundAnimation = null;

    /** Creates a decoration showing the icon with the given resource id */
    public LoadingDecoration(Context context, int iconId) {
        mContext = context;
        // The bitmap comes from the shared cache, so two decorations with the same id draw the
        // same Bitmap object.
        mIcon = getBitmap(iconId);
    }

    @Deprecated
    public LoadingDecoration(Context context) {
        mContext = context;
        // Uses whatever resource id IconForType.currentScreenType() returns as the icon id.
        mIcon = getBitmap(IconForType.currentScreenType());
    }

    public static void setItemData() {
    }

    /**
     * Returns the cached bitmap for resId, decoding it from the context's resources on the first
     * request; a null decode result is stored and then decoded again on the next call.
     */
    private Bitmap getBitmap(int resId) {
        Bitmap bitmap = sBitmaps.get(resId);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), resId);
            sBitmaps.put(resId, bitmap);
        }
        return bitmap;
    }

    /** Removes the icon and starts the reveal animations. */
    public final void setUnknownIcon() {
        // Runs only while an icon is present, so repeated calls neither restart nor replace
        // running transitions.
        if (mIcon != null) {
            mIcon = null;
            // The previous animation objects are passed to Arrive.transition, and the results
            // replace them.
            mIconAnimation = Arrive.transition(0.5f, 0f, 1f, mIconAnimation);
            mBackgroundAnimation = Arrive.transition(0.3f, 0f, 1f, mBackgroundAnimation);
        }
    }

    @Override
    public final void release() {
        // Each animation is released and cleared; draw treats a null animation as complete, with
        // progress 1.
        if (mIconAnimation != null) {
            mIconAnimation.release();
            mIconAnimation = null;
        }
        if (mBackgroundAnimation != null) {
            mBackgroundAnimation.release();
            mBackgroundAnimation = null;
        }
    }

    @Override
    public final void draw(Canvas canvas, Rect bounds) {
        // The Paint is static and created on the first draw, then shared by every instance.
        if (sPaint == null) {
            sPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        if (bounds != null) {
            Bitmap bg = getBitmap(BACKGROUND_BITMAP_ID);
            // Ratio of tile height to background bitmap height, used below to size the icon; e.g.
            // bounds 300 px high over a 150 px background gives 2.
            float scale = bounds.height() / (float) bg.getHeight();

            // Animate the icon coming onscreen
            final float iconPercent;
            if (mIconAnimation != null) {
                if (!mIconAnimation.isComplete()) {
                    // While an animation runs, mInvalidated is set on each frame and the progress
                    // comes from update(); a finished animation is released here and counts as 1.
                    mInvalidated = true;
                    iconPercent = mIconAnimation.update();
                } else {
                    mIconAnimation.release();
                    mIconAnimation = null;
                    iconPercent = 1f;
                }
            } else {
                iconPercent = 1f;
            }

            // Animate the background scale up to reveal the underlying image
            final float bgPercent;
            if (mBackgroundAnimation != null) {
                if (!mBackgroundAnimation.isComplete()) {
                    mInvalidated = true;
                    bgPercent = mBackgroundAnimation.update();
                } else {
                    mBackgroundAnimation.release();
                    mBackgroundAnimation = null;
                    bgPercent = 1f;
                }
            } else {
                bgPercent = 1f;
            }

            canvas.save();

            // Draw background
            canvas.drawBitmap(bg, null /* src */, bounds, sPaint);
            // Clipping comes after the background but before the diamond, so a diamond widened
            // past the tile is cut at the tile edges.
            canvas.clipRect(bounds);

            // Draw diamond
            Bitmap diamond = getBitmap(DIAMOND_BITMAP_ID);
            mMatrix.reset();
            // First pull it back to center the diamond at (0,0)
            mMatrix.postTranslate(-0.5f * diamond.getScaledWidth(canvas),
                                  -0.5f * diamond.getScaledHeight(canvas));

            // Normalize the diamond to a unit size
            mMatrix.postScale(1f / diamond.getWidth(), 1f / diamond.getHeight());

            // Scale it back up so that the background has a "scaling up to reveal" animation
            mMatrix.postScale(bounds.width() * (1f + (1f - bgPercent)), bounds.height());

            // Then place the center back where it should be
            mMatrix.postTranslate(bounds.width() * 0.5f + bounds.left,
                                  bounds.height() * 0.5f + bounds.top);
            canvas.drawBitmap(diamond, mMatrix, sPaint);


            // Draw icon, if we have one
            if (mIcon != null) {
                mMatrix.reset();
                // First set the origin at the image center
                mMatrix.postTranslate(-0.5f * mIcon.getScaledWidth(canvas),
                                      -0.5f * mIcon.getScaledHeight(canvas));
                // Scale the icon
                mMatrix.postScale(mScale * scale * iconPercent,
                                  mScale * scale * iconPercent);
                // Place the center where it should be
                mMatrix.postTranslate(bounds.width() * 0.5f + bounds.left,
                                      bounds.height() * 0.5f + bounds.top);

                canvas.drawBitmap(mIcon, mMatrix, sPaint);
            }

            // Restoring the save from above removes the clip so later drawing on this canvas is
            // unaffected.
            canvas.restore();
        }
    }
}
