package com.amazon.gallery.framework.kindle.activity;

import android.content.Context;
import android.graphics.Point;

import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.framework.kindle.ui.ScreenUtil;

/**
 * Base of the screens that list items in a grid across the screen's width.
 */
public abstract class BasicListActivity extends BeanAwareActivity {

    /**
     * @param numColumns    columns of the grid
     * @param columnSpacing margin of the outer columns at each edge of the screen
     * @param rowSpacing    gap between two cells of a row
     * @return the width of one cell of a grid that fills the screen's width
     */
    public static int calculateImageWidth(Context context, int numColumns, int columnSpacing, int rowSpacing) {
        final Point screenSize = new Point();
        ScreenUtil.getScreenDimensions(context, screenSize);
        final int available = screenSize.x - 2 * columnSpacing - (numColumns - 1) * rowSpacing;
        return Math.max(0, available / numColumns);
    }
}
