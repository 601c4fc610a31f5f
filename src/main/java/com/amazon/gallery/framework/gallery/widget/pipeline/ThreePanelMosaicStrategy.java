/*
 * Lays out up to three panels with thin gaps between them for MosaicMaker and asks for an RGB_565
 * bitmap compressed as JPEG at quality 80. One item fills the whole area. Two items split it 60/40
 * left to right. Three items split the right column 60/40 top to bottom.
 */
package com.amazon.gallery.framework.gallery.widget.pipeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.amazon.bueller.photos.R;

import java.util.ArrayList;
import java.util.List;

public class ThreePanelMosaicStrategy extends MosaicStrategy {

    @Override
    public List<Rect> calculateMosaicSizes(Context context, int numItems, int width, int height) {
        List<Rect> rects = new ArrayList<>(numItems);

        // The gap is 1.5% of the width, rounded: for 1000x600 it is 15, giving rects
        // (0,0,600,600), (615,0,1000,360) and (615,375,1000,600).
        int panelDivideWidth = Math.round((float) width * 0.015f);

        if (numItems == 1) {
            rects.add(new Rect(0, 0, width, height));
            return rects;
        }

        rects.add(new Rect(0, 0, (int) ((float) width * 0.6f), height));
        int leftRight = rects.get(0).width() + panelDivideWidth;
        if (numItems == 2) {
            rects.add(new Rect(leftRight, 0, width, height));
            return rects;
        }

        rects.add(new Rect(leftRight, 0, width, (int) ((float) height * 0.6f)));
        int topDown = rects.get(1).height() + panelDivideWidth;

        // Counts other than 1, 2 and 3 reach this point with only the first two panels.
        if (numItems == 3) {
            rects.add(new Rect(leftRight, topDown, width, height));
        }

        return rects;
    }

    @Override
    public Bitmap.Config getMosaicBitmapConfig() {
        return Bitmap.Config.RGB_565;
    }

    @Override
    public Bitmap.CompressFormat getMosaicCompressFormat() {
        return Bitmap.CompressFormat.JPEG;
    }

    @Override
    public int getMosaicCompressQuality() {
        return 80;
    }

    @Override
    public int getBackgroundColor() {
        return R.color.primary_color;
    }
}
