/*
 * Computes the tile rectangles and bitmap output settings for a mosaic of up to three photos.
 * calculateMosaicSizes picks a layout by photo count and returns rectangles in slot order, so
 * index 0 is the left or only tile. The border width, read once from a dimension resource at
 * construction, is split in half and trimmed from the tiles on each side of an inner seam, while
 * the outer edges keep no border. Mosaics use ARGB_4444 bitmaps encoded as PNG.
 */
package com.amazon.gallery.framework.gallery.widget.pipeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.DebugAssert;

import java.util.ArrayList;
import java.util.List;

/**
 * Specialized mosaic strategy for the FTV Home Screen tag recommendations.
 * The home screen can display 1, 2, or 3 images in a mosaic.
 */
public class FTVTagMosaicStrategy extends MosaicStrategy {
    /**
     * Full pixel width of the gap between neighbouring tiles; each tile gives up half of it along
     * every inner edge.
     */
    public final int borderPx;

    public FTVTagMosaicStrategy(Context ctx) {
        borderPx = ctx.getResources().getDimensionPixelSize(R.dimen.ftv_tag_mosaic_border);
    }

    @Override
    public Bitmap.Config getMosaicBitmapConfig() {
        return Bitmap.Config.ARGB_4444;
    }

    @Override
    public Bitmap.CompressFormat getMosaicCompressFormat() {
        return Bitmap.CompressFormat.PNG;
    }

    @Override
    public int getMosaicCompressQuality() {
        return 80;
    }

    @Override
    public List<Rect> calculateMosaicSizes(Context context, final int numPhotos, final int mosaicWidth, final int mosaicHeight) {
        // Apart from the debug assertion, a count other than 0, 2 or 3 reaches the else branch and
        // gets one full-frame rectangle.
        DebugAssert.assertTrue(numPhotos >= 0 && numPhotos <= 3, "Invalid number of photos for mosaic");

        final List<Rect> rects;
        if (numPhotos == 0) {
            rects = new ArrayList<>();
        } else {
            if (numPhotos == 2) {
                rects = getTwoItemMosaic(mosaicWidth, mosaicHeight);
            } else if (numPhotos == 3) {
                rects = getThreeItemMosaic(mosaicWidth, mosaicHeight);
            } else {
                rects = getSingleItemMosaic(mosaicWidth, mosaicHeight);
            }
        }
        return rects;
    }

    public final List<Rect> getSingleItemMosaic(int mosaicWidth, int mosaicHeight) {
        final List<Rect> result = new ArrayList<>();
        final Rect r = new Rect(0, 0, mosaicWidth, mosaicHeight);

        result.add(r);

        return result;
    }

    public final List<Rect> getTwoItemMosaic(final int mosaicWidth, final int mosaicHeight) {
        // The hard divider will be inside the border.  To show a
        // constant border around the entire image, the photo will
        // have a "seam" in the middle, separated by half of the
        // border.
        final int mosaicHalfWidth = (int)((float)mosaicWidth / 2.0f);
        // Example: width 401 and border 5 give half width 200 and half border 2, so r1 spans 0 to
        // 198 and r2 spans 202 to 401; the gap is twice the truncated half border, so an odd
        // border of 5 leaves a 4-pixel gap.
        final int halfBorderPx = (int)((float)borderPx / 2.0f);
        final List<Rect> result = new ArrayList<>();
        final Rect r1 = new Rect(0, 0, mosaicHalfWidth, mosaicHeight);
        r1.set(r1.left, r1.top, r1.right - halfBorderPx, r1.bottom);
        final Rect r2 = new Rect(mosaicHalfWidth, 0, mosaicWidth, mosaicHeight);
        r2.set(r2.left + halfBorderPx, r2.top, r2.right, r2.bottom);

        result.add(r1);
        result.add(r2);

        return result;
    }

    /**
     * The left tile takes the full height and the right half is split into two stacked tiles; with
     * height 300 and border 6, r2 ends at 147 and r3 starts at 153.
     */
    public final List<Rect> getThreeItemMosaic(int mosaicWidth, int mosaicHeight) {
        final int mosaicHalfWidth = (int)((float)mosaicWidth / 2.0f);
        final int mosaicHalfHeight = (int)((float)mosaicHeight / 2.0f);
        final int halfBorderPx = (int)((float)borderPx / 2.0f);
        final List<Rect> result = new ArrayList<>();
        final Rect r1 = new Rect(0, 0, mosaicHalfWidth, mosaicHeight);
        r1.set(r1.left, r1.top, r1.right - halfBorderPx, r1.bottom);
        final Rect r2 = new Rect(mosaicHalfWidth, 0, mosaicWidth, mosaicHalfHeight);
        r2.set(r2.left + halfBorderPx, r2.top, r2.right, r2.bottom - halfBorderPx);
        final Rect r3 = new Rect(mosaicHalfWidth, mosaicHalfHeight, mosaicWidth, mosaicHeight);
        r3.set(r3.left + halfBorderPx, r3.top + halfBorderPx, r3.right, r3.bottom);

        result.add(r1);
        result.add(r2);
        result.add(r3);

        return result;
    }

    @Override
    public int getBackgroundColor() {
        // Returns a colour resource id, not an ARGB colour value.
        return android.R.color.transparent;
    }
}
