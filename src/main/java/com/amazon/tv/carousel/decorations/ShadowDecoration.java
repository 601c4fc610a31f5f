/*
 * Draws drop shadows behind box art, cross-fading between a focused and an unfocused shadow as the
 * selection amount moves from 0 to 1. Three nine-patch shadows are decoded once on a background
 * executor and held in static futures. The first construction starts this work and must run on the
 * main thread, and draw waits on the results. Shadow sizes are read from resources into static
 * fields on every construction. Library settings fix at class load whether shadows are drawn, and
 * setUse2dListShadows picks the 1D or the 2D layout.
 */
package com.amazon.tv.carousel.decorations;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Looper;

import com.amazon.tv.LauncherLibrarySettings;
import com.amazon.tv.concurrent.AsyncTaskManager;
import com.amazon.tv.concurrent.TaskType;
import com.amazon.tv.uilibrary.R;
import com.amazon.tv.util.Utils;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Decoration that draws box art shadows when applied.
 */
public class ShadowDecoration extends ViewDecoration {

/**
 * Each flag is read once when the class loads, so later setting changes do not affect drawing; the
 * unselected 1D flag and the 2D flag come from the same setting.
 */
private static final boolean sDraw1DSelected;
static {
    LauncherLibrarySettings.getInstance();
    sDraw1DSelected = LauncherLibrarySettings.getDrawSelectedShadowDecorations1D();
}

private static final boolean sDraw1DUnselected;
static {
    LauncherLibrarySettings.getInstance();
    sDraw1DUnselected = LauncherLibrarySettings.getDrawShadowDecorations();
}

private static final boolean sDraw2D;
static {
    LauncherLibrarySettings.getInstance();
    sDraw2D = LauncherLibrarySettings.getDrawShadowDecorations();
}

private static final String TAG = ShadowDecoration.class.getSimpleName();

private final Rect mBounds;
private final Context mContext;
private int mAlpha;
private float mSelectedAmount;
private boolean mUse2dListShadows;

public ShadowDecoration(Context context) {
    mUse2dListShadows = false;
    mSelectedAmount = 0.0f;
    mAlpha = 0xFF;
    mContext = context;
    mBounds = new Rect();

    // Because the preload starts here, the first construction must happen on the main thread, or
    // doPreloading throws.
    doPreloading(context);
    Resources res = context.getResources();
    sFocusedShadowWidth = res.getDimension(R.dimen.cover_focused_drop_shadow_width);
    sDefaultShadowWidth = res.getDimension(R.dimen.cover_default_drop_shadow_width);
    sDefaultShadowHeight = res.getDimension(R.dimen.cover_default_drop_shadow_height);
    sDefaultHomeShadowWidth = res.getDimension(R.dimen.cover_default_home_drop_shadow_width);
    sDefaultHomeShadowHeight = res.getDimension(R.dimen.cover_default_home_drop_shadow_height);
}

public final void setUse2dListShadows(boolean has2dListShadow) {
    mUse2dListShadows = has2dListShadow;
}

/**
 * Indicate whether the selected amount of the shadow.
 *
 * @param amt Selected amount [0-1] where 1 is fully select and 0 is not selected
 * @return true only if the alpha property of the shadow changed
 */
@Override
public final boolean setSelectAmount(float amt) {
    // Alpha is compared in whole 0–255 steps, so small changes can report false: 0.5 and 0.501
    // both give 127.
    final int alpha = getSelectedAlpha();
    mSelectedAmount = amt;

    return getSelectedAlpha() != alpha;
}

public final void setAlpha(int alpha) {
    mAlpha = alpha;
}

public final float getSelectedAmount() {
    return mSelectedAmount;
}

private int getSelectedAlpha() {
    return (int) (0xFF * mSelectedAmount);
}

private static float sFocusedShadowWidth;
private static float sDefaultShadowWidth;
private static float sDefaultShadowHeight;
private static float sDefaultHomeShadowWidth;
private static float sDefaultHomeShadowHeight;

private static Future<NinePatchDrawable> sFocusedShadowFuture;
private static Future<NinePatchDrawable> sDefaultShadowFuture;
private static Future<NinePatchDrawable> sDefaultHomeShadowFuture;

/**
 * Grows the rect outward by the focused shadow width on all four sides, changing and returning the
 * same object. With width 10, (0, 0, 100, 100) becomes (-10, -10, 110, 110). Each float result is
 * truncated back to int.
 */
public static Rect getViewPadding(Rect padding) {
    padding.top -= sFocusedShadowWidth;
    padding.left -= sFocusedShadowWidth;
    padding.right += sFocusedShadowWidth;
    padding.bottom += sFocusedShadowWidth;
    return padding;
}

@Override
public final void draw(Canvas canvas, Rect rect) {
    if (rect == null) {
        return;
    }
    // The incoming rect is copied, so the size changes below never touch the caller's rect, and
    // mBounds starts fresh on every draw.
    mBounds.set(rect);

    if (mAlpha < 1) {
        return;
    }

    // mAlpha scales every shadow: at 128 the factor is about 0.5, so a fully selected focused
    // shadow is drawn near alpha 128.
    final float alphaPercentage = mAlpha / (float) 0xFF;
    final int selectedAlpha = getSelectedAlpha();
    doPreloading(mContext);
    NinePatchDrawable defaultShadow =
            Utils.getFromFuture(sDefaultShadowFuture);

    if (!mUse2dListShadows) {
        if (sDraw1DSelected && selectedAlpha >= 1) {
            doPreloading(mContext);
            NinePatchDrawable ninePatchDrawable =
                    Utils.getFromFuture(sFocusedShadowFuture);
            // The focused shadow covers the whole clip area rather than the cover bounds; the clip
            // rect is written into the drawable's own bounds rect.
            canvas.getClipBounds(ninePatchDrawable.getBounds());
            ninePatchDrawable.setAlpha((int) (selectedAlpha * alphaPercentage));
            ninePatchDrawable.draw(canvas);
        }

        // The two 1D shadows get complementary alphas, so they cross-fade: at selectedAlpha 200
        // the focused one gets 200 and this one 55, before the mAlpha factor.
        if (sDraw1DUnselected && selectedAlpha <= 0xFE) {
            mBounds.right += sDefaultShadowWidth;
            mBounds.bottom += sDefaultShadowHeight;
            defaultShadow.setBounds(mBounds);
            defaultShadow.setAlpha((int) ((0xFF - selectedAlpha) * alphaPercentage));
            defaultShadow.draw(canvas);
        }

    } else if (sDraw2D) {
        // In the 2D layout the browse shadow fades in with selection, while the home shadow below
        // fades out.
        if (selectedAlpha >= 1) {
            mBounds.right += sDefaultShadowWidth;
            mBounds.bottom += sDefaultShadowHeight;

            defaultShadow.setBounds(mBounds);
            defaultShadow.setAlpha((int) (selectedAlpha * alphaPercentage));
            defaultShadow.draw(canvas);

            // Undoes the extension so the home shadow below is sized from the original rect, not
            // from the enlarged one.
            mBounds.right -= sDefaultShadowWidth;
            mBounds.bottom -= sDefaultShadowHeight;
        }

        if (selectedAlpha <= 0xFE) {
            mBounds.right += sDefaultHomeShadowWidth;
            mBounds.bottom += sDefaultHomeShadowHeight;
            doPreloading(mContext);
            NinePatchDrawable ninePatchDrawable =
                    Utils.getFromFuture(sDefaultHomeShadowFuture);
            ninePatchDrawable.setBounds(mBounds);
            ninePatchDrawable.setAlpha((int) ((0xFF - selectedAlpha) * alphaPercentage));
            ninePatchDrawable.draw(canvas);
        }
    }
}

/**
 * Only sFocusedShadowFuture is tested because all three futures are assigned together on the main
 * thread. Requiring the main thread keeps two callers from both seeing null and submitting the
 * work twice.
 */
private static void doPreloading(final Context context) {
    if (sFocusedShadowFuture == null) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new RuntimeException(
                    "Preloading must be triggered from the main thread to prevent race conditions.");
        }
        // Only Resources is captured, so each task decodes on the executor thread without touching
        // the context.
        final Resources res = context.getResources();
        ExecutorService executorService = AsyncTaskManager.getExecutor(
                TaskType.SHORT_LIVED);

        sFocusedShadowFuture =
                executorService.submit(new Callable<NinePatchDrawable>() {
                    @Override
                    public final NinePatchDrawable call() throws Exception {
                        Bitmap bitmap =
                                BitmapFactory.decodeResource(res, R.drawable.box_art_shadow_browse_focused);
                        return new NinePatchDrawable(res, bitmap, bitmap.getNinePatchChunk(), new Rect(),
                                null);
                    }
                });

        sDefaultShadowFuture =
                executorService.submit(new Callable<NinePatchDrawable>() {
                    @Override
                    public final NinePatchDrawable call() throws Exception {
                        Bitmap bitmap = BitmapFactory.decodeResource(res, R.drawable.box_art_shadow_browse);
                        return new NinePatchDrawable(res, bitmap, bitmap.getNinePatchChunk(), new Rect(),
                                null);
                    }
                });

        sDefaultHomeShadowFuture =
                executorService.submit(new Callable<NinePatchDrawable>() {
                    @Override
                    public final NinePatchDrawable call() throws Exception {
                        Bitmap bitmap = BitmapFactory.decodeResource(res, R.drawable.box_art_shadow_home);
                        return new NinePatchDrawable(res, bitmap, bitmap.getNinePatchChunk(), new Rect(),
                                null);
                    }
                });
    }
}

}
