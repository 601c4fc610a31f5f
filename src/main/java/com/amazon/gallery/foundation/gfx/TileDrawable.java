/*
 * Decides each frame whether a single tile is on screen. It maps the renderer's viewpoint back
 * into the tile's own texel space through the current model matrix, then intersects it with the
 * tile's rect. The visibility hooks do nothing, so only the visible flag changes.
 */
package com.amazon.gallery.foundation.gfx;

import android.graphics.RectF;

public class TileDrawable extends ImageDrawable {
    private static final String TAG = TileDrawable.class.getName();
    private final RectF viewPort = new RectF();
    private final RectF currentDrawableRect = new RectF();
    private int index;

    @Override
    protected final void calcScreenVisibility(GfxRenderer renderer) {
        AbstractViewpoint viewpoint = renderer.getViewpoint();
        float[] mat = renderer.getCurrentModelMatrix();

        // Reads the scale and translation entries of a column-major 4x4 matrix; y is negated
        // because that axis is flipped.
        float xScale = mat[0];
        float yScale = -mat[5];

        float xTrans = -mat[12];
        float yTrans = mat[13];

        // convert & readjust viewpoint to be in texel space
        float left = xTrans / xScale;
        float top = yTrans / yScale;
        float width = viewpoint.getWidth() / xScale;
        float height = viewpoint.getHeight() / yScale;
        float right = left + width;
        float bottom = top + height;

        viewPort.set(left, top, right, bottom);

        getRect(currentDrawableRect);

        if (RectF.intersects(viewPort, currentDrawableRect)) {
            checkOnVisibleAndSetVisible();
        } else {
            checkOnHiddenAndSetNotVisible();
        }

    }

    @Override
    public final void onHidden() {

    }

    @Override
    public final void onVisible() {

    }

}
