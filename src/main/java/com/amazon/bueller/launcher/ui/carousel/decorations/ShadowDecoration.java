/*
 * Draws nine-patch drop shadows around a carousel item and cross-fades between two of them
 * according to how selected the item is. One layout pairs a focused shadow with a default shadow,
 * and the other, used for 2D screen types or when forced by setUse2dListShadows, pairs the default
 * shadow with a home shadow. The three nine-patches are decoded on a background thread the first
 * time doPreloading runs on the main thread; the futures are static and shared by all instances,
 * and draw fetches them through Utils.getFromFuture. The shadow sizes are static too and are
 * rewritten from resources by each constructor, so getViewPadding sees zero until one instance
 * exists.
 */
package com.amazon.bueller.launcher.ui.carousel.decorations;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Looper;

import com.amazon.bueller.launcher.ui.ScreenType;
import com.amazon.bueller.launcher.ui.carousel.ViewDecoration;
import com.amazon.bueller.launcher.util.Utils;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ShadowDecoration extends ViewDecoration {
    /**
     * This enum describes the different types of shadows {@link ShadowDecoration} supports
     */
    public enum State {
        DEFAULT,
        HOME
    }

    private static final String TAG = ShadowDecoration.class.getSimpleName();

    /**
     * Pixel sizes read from dimension resources; static, so the most recent constructor's values
     * apply to every instance.
     */
    private static float sFocusedShadowWidth;
    private static float sDefaultShadowWidth;
    private static float sDefaultShadowHeight;
    private static float sDefaultHomeShadowWidth;
    private static float sDefaultHomeShadowHeight;

    // When set, overrides the screen-type check for choosing the 2D shadows
    private Boolean mUse2dListShadows = null;
    /**
     * Selection progress, where 1 maps to full alpha 255 through getSelectedAlpha.
     */
    private float mSelectedAmount = 0f;
    /**
     * Overall opacity 0..255 applied on top of the selection cross-fade.
     */
    private int mAlpha = 255;

    private State mState = State.DEFAULT;

    /**
     * Decoded shadows, set once by doPreloading and never cleared.
     */
    private static Future<NinePatchDrawable> sFocusedShadowFuture;
    private static Future<NinePatchDrawable> sDefaultShadowFuture;
    private static Future<NinePatchDrawable> sDefaultHomeShadowFuture;

    private final Context mContext;
    /**
     * Working copy of the draw bounds, grown for the shadow margins so the caller's rect is not
     * changed.
     */
    private final Rect mBounds;

    /**
     * Expands the given rect on every side by the focused shadow width, so that a view can fully
     * accommodate the shadows that are used in this class.
     * 
     * @param padding the rect to expand
     * @return the rect provided, with its fields changed
     */
    public static Rect getViewPadding(Rect padding) {
        // Each compound assignment truncates the float result to int; e.g. top 10 with a 12.5 px
        // width gives (int) -2.5 = -2.
        padding.top -= sFocusedShadowWidth;
        padding.left -= sFocusedShadowWidth;
        padding.right += sFocusedShadowWidth;
        padding.bottom += sFocusedShadowWidth;
        return padding;
    }

    public ShadowDecoration(Context context) {
        mContext = context;
        mBounds = new Rect();
        // Starts decoding before the dimensions are read; this call throws unless made on the main
        // thread.
        doPreloading(mContext);

        Resources res = context.getResources();
        sFocusedShadowWidth = res
                .getDimension(com.amazon.bueller.launcher.R.dimen.cover_focused_drop_shadow_width);
        sDefaultShadowWidth = res
                .getDimension(com.amazon.bueller.launcher.R.dimen.cover_default_drop_shadow_width);
        sDefaultShadowHeight = res
                .getDimension(com.amazon.bueller.launcher.R.dimen.cover_default_drop_shadow_height);
        sDefaultHomeShadowWidth = res.getDimension(
                com.amazon.bueller.launcher.R.dimen.cover_default_home_drop_shadow_width);
        sDefaultHomeShadowHeight = res.getDimension(
                com.amazon.bueller.launcher.R.dimen.cover_default_home_drop_shadow_height);
    }

    /** Sets whether this decoration should use the 2D shadows, instead of using screen type */
    public final void setUse2dListShadows(boolean bool) {
        mUse2dListShadows = bool;
    }

    @Override
    public final boolean setSelectAmount(float selectedAmount) {
        // Returns true only when the truncated 0..255 alpha changes; e.g. 0.500 and 0.501 both
        // give 127, so no change is reported.
        int alphaBefore = getSelectedAlpha();
        mSelectedAmount = selectedAmount;
        return (getSelectedAlpha() != alphaBefore);
    }

    public final void setAlpha(int nextAlpha) {
        mAlpha = nextAlpha;
    }

    public final float getSelectedAmount() {
        return mSelectedAmount;
    }

    /**
     * Returns the current selection amount in alpha mode
     * 
     * @return the selection amount scaled to 0..255
     */
    private int getSelectedAlpha() {
        return (int) (255 * mSelectedAmount);
    }

    @Override
    public final void draw(Canvas canvas, Rect bounds) {
        // if bounds was null, this view may not be drawn
        if (null != bounds) {
            mBounds.set(bounds);
            // An overall alpha of 0 skips all shadow drawing.
            if (mAlpha >= 1f) {
                // E.g. mAlpha 128 gives 0.502; with boxAlpha 200 the focused shadow then gets
                // (int)(200 × 0.502) = 100.
                float alpha = mAlpha / 255f;
                int boxAlpha = getSelectedAlpha();

                // check if we need to show a drop shadow we haven't already loaded
                doPreloading(mContext);

                NinePatchDrawable shadowBorder = Utils.getFromFuture(sDefaultShadowFuture);

                // For 2d screens, the default shadow is used when selected and the home shadow otherwise
                if (mUse2dListShadows == null ? !ScreenType.is2DScreenType() : !mUse2dListShadows) {
                    // draw focused shadow if item is at least partially selected
                    if (boxAlpha >= 1f) {
                        doPreloading(mContext);
                        NinePatchDrawable shadowFocus = Utils.getFromFuture(sFocusedShadowFuture);
                        // The focused shadow takes the canvas clip bounds rather than the item
                        // bounds.
                        canvas.getClipBounds(shadowFocus.getBounds());
                        shadowFocus.setAlpha((int) (boxAlpha * alpha));
                        shadowFocus.draw(canvas);
                    }

                    // draw default shadow, if item is selected, alpha value will be inverted
                    if (boxAlpha <= 254f) {
                        // Shadows extend only right and bottom, offsetting the shadow down and to
                        // the right.
                        mBounds.right += sDefaultShadowWidth;
                        mBounds.bottom += sDefaultShadowHeight;
                        shadowBorder.setBounds(mBounds);
                        shadowBorder.setAlpha((int) ((255 - boxAlpha) * alpha));
                        shadowBorder.draw(canvas);
                    }
                } else {
                    // draw default shadow if item is at least partially selected
                    if (boxAlpha >= 1f) {
                        mBounds.right += sDefaultShadowWidth;
                        mBounds.bottom += sDefaultShadowHeight;
                        shadowBorder.setBounds(mBounds);
                        shadowBorder.setAlpha((int) (boxAlpha * alpha));
                        shadowBorder.draw(canvas);

                        // Undoes the default-shadow growth so the home shadow below is measured
                        // from the original bounds.
                        mBounds.right -= sDefaultShadowWidth;
                        mBounds.bottom -= sDefaultShadowHeight;
                    }

                    // draw home shadow, if item is selected, alpha value will be inverted
                    if (boxAlpha <= 254f) {
                        mBounds.right += sDefaultHomeShadowWidth;
                        mBounds.bottom += sDefaultHomeShadowHeight;
                        doPreloading(mContext);
                        NinePatchDrawable shadowBorderHome = Utils
                                .getFromFuture(sDefaultHomeShadowFuture);
                        shadowBorderHome.setBounds(mBounds);
                        shadowBorderHome.setAlpha((int) ((255 - boxAlpha) * alpha));
                        shadowBorderHome.draw(canvas);
                    }
                }
            }
        }
    }

    /** Preloads drop-shadow bitmaps used in rendering boxes */
    private static void doPreloading(final Context context) {
        // The null check on the futures is not synchronized, so the main thread is required for a
        // single initialization.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new RuntimeException(
                    "Preloading must be triggered from the main thread to prevent race conditions.");
        }
        // verify if our drawables were already loaded
        // or if they need to be decoded
        if (sFocusedShadowFuture == null) {
            final Resources res = context.getResources();
            // One worker thread decodes the three shadows in submission order, so the focused
            // shadow is ready first.
            ExecutorService pool = Executors.newSingleThreadExecutor();

            sFocusedShadowFuture = pool.submit(new Callable<NinePatchDrawable>() {
                public NinePatchDrawable call() throws Exception {
                    Bitmap bitmap = BitmapFactory.decodeResource(res,
                            com.amazon.bueller.launcher.R.drawable.box_art_shadow_browse_focused);
                    // The bitmap's nine-patch chunk gives the stretchable regions, and an empty
                    // Rect is passed as padding.
                    return new NinePatchDrawable(res, bitmap, bitmap.getNinePatchChunk(),
                            new Rect(), null /* srcName */);
                }
            });
            sDefaultShadowFuture = pool.submit(new Callable<NinePatchDrawable>() {
                public NinePatchDrawable call() throws Exception {
                    Bitmap bitmap = BitmapFactory.decodeResource(res,
                            com.amazon.bueller.launcher.R.drawable.box_art_shadow_browse);
                    return new NinePatchDrawable(res, bitmap, bitmap.getNinePatchChunk(),
                            new Rect(), null /* srcName */);
                }
            });
            sDefaultHomeShadowFuture = pool.submit(new Callable<NinePatchDrawable>() {
                public NinePatchDrawable call() throws Exception {
                    Bitmap bitmap = BitmapFactory.decodeResource(res,
                            com.amazon.bueller.launcher.R.drawable.box_art_shadow_home);
                    return new NinePatchDrawable(res, bitmap, bitmap.getNinePatchChunk(),
                            new Rect(), null /* srcName */);
                }
            });
            pool.shutdown();
        }
    }
}
