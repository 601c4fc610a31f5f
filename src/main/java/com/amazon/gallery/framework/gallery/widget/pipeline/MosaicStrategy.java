/*
 * Describes a mosaic layout for MosaicMaker: one Rect per panel for a given output size, plus the
 * bitmap config, compression format and quality, and background colour resource; the default null
 * placeholder leaves extra rects showing the background.
 */
package com.amazon.gallery.framework.gallery.widget.pipeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.List;

public abstract class MosaicStrategy {

    public abstract List<Rect> calculateMosaicSizes(Context context, int numItems, int width, int height);
    public abstract Bitmap.Config getMosaicBitmapConfig();
    public abstract Bitmap.CompressFormat getMosaicCompressFormat();
    public abstract int getMosaicCompressQuality();
    public abstract int getBackgroundColor();

    public Integer getPlaceholderDrawable(int index) {
        return null;
    }

}
