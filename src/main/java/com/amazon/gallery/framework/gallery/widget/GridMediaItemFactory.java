package com.amazon.gallery.framework.gallery.widget;

import android.content.Context;
import android.content.res.Resources;

import com.amazon.bueller.photos.R;

/**
 * Sizes of the cells of the photo grid.
 */
public final class GridMediaItemFactory {

    private GridMediaItemFactory() {
    }

    /**
     * Square cells that split the screen width into the photo grid's columns, less the spacing
     * between them.
     */
    public static class GridImageSizeLookUp implements ImageSizeLookUp {
        public final int size;

        public GridImageSizeLookUp(Context context) {
            Resources resources = context.getResources();
            int numColumns = resources.getInteger(R.integer.GRID_PHOTOS_NUM_COLUMNS);
            int spacing = resources.getDimensionPixelSize(R.dimen.GRID_PHOTOS_HORIZONTAL_SPACING);
            int screenWidth = resources.getDisplayMetrics().widthPixels;
            size = Math.max(1, (screenWidth - spacing * (numColumns - 1)) / numColumns);
        }

        @Override
        public int getWidth(int position) {
            return size;
        }

        @Override
        public int getHeight(int position) {
            return size;
        }
    }
}
