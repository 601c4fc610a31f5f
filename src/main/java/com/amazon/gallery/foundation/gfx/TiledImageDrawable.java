/*
 * Draws one image either as a single textured mesh or as a grid of TileDrawable children that
 * share the parent's texture, each showing its own region of it. setTexture hands the texture to
 * every child and computes each child's texture offset and scale from the default tile size. draw
 * picks parent, children or both by displayMode, drawing children inside the parent's model
 * matrix. An optional flip animation rotates the tiles one at a time in the order given by zigzag.
 */
package com.amazon.gallery.foundation.gfx;

import android.graphics.RectF;

import com.amazon.gallery.foundation.anim.DrawableRotationAnim;

/**
 * A tiled image uses many tiles to cover one image.
 */
public class TiledImageDrawable extends ImageDrawable {
    private static final String TAG = TiledImageDrawable.class.getName();

    protected TileDrawable[] children = null;

    /**
     * Default tile size, used to position each tile's region of the texture.
     */
    protected float tileDefaultWidth = 256;
    protected float tileDefaultHeight = 256;

    private int numTileRows = 0;
    private int numTileColumns = 0;

    private boolean doFlipAnim = false;
    private int currentFlipIndex = 0;
    private int delay = 0;
    private int[] zigzag = null;

    protected int displayMode = 0;

    private final RectF currentDrawableRect = new RectF();

    @Override
    public void draw(GfxRenderer renderer) {
        // Modes: 0 draws the parent only; 1 draws children once they exist, otherwise the parent;
        // 2 draws the parent with the children on top.
        switch (displayMode) {
            case 0:
                // draw parent only
                super.draw(renderer);
                break;
            case 1:
                if (childrenReady()) {
                    calcScreenVisibility(renderer);
                    drawChildren(renderer);
                } else {
                    // just draw parent if children not ready, will snap the texture there to show
                    super.draw(renderer);
                }
                break;
            case 2:
                super.draw(renderer);
                if (childrenReady()) {
                    drawChildren(renderer);
                }

                break;
        }

    }

    private void drawChildren(GfxRenderer renderer) {

        if (isVisible()) {

            // delay is set to 2 and then decremented in the same call, so a new tile starts
            // rotating every second draw. zigzag must hold at least numTileRows * numTileColumns
            // child indices.
            if (doFlipAnim) {
                if (delay <= 0) {
                    delay = 2;
                    TileDrawable child = children[zigzag[currentFlipIndex]];
                    currentFlipIndex++;
                    if (currentFlipIndex >= numTileRows * numTileColumns) {
                        doFlipAnim = false;
                    }

                    new DrawableRotationAnim(child).start();
                }
                delay--;
            }

            calcModelMatrix(renderer);

            //calculate the current total combined matrix
            renderer.pushModelMatrix(modelMatrix);

            // then draw children's texture
           for (int i = 0; i < children.length; i++) {
                children[i].draw(renderer);
            }

            renderer.popModelMatrix();
        }
    }

    @Override
    public void setTexture(Texture texture) {
        super.setTexture(texture);

        if (children != null) {

            final float[] textureScale = this.textureScale;
            // Texture units per mesh unit. Example: a textureScale[0] of 1 over a mesh 1024 wide
            // gives 1/1024, so a 256-wide tile steps 0.25 per column and column 2 starts at 0.5.
            float texScaleX = textureScale[0] / getMeshWidth();
            float texScaleY = textureScale[1] / getMeshHeight();
            float texTileTranslateX = tileDefaultWidth * texScaleX;
            float texTileTranslateY = tileDefaultHeight * texScaleY;


            for (int row = 0; row < numTileRows; row++) {
                for (int col = 0; col < numTileColumns; col++) {
                    // Children are stored row-major, so index = numTileColumns * row + col.
                    ImageDrawable child = children[numTileColumns * row + col];
                    child.setTexture(texture);

                    float childMeshWidth = child.getWidth();
                    float childMeshHeight = child.getHeight();

                    child.setTexTranslate(texTileTranslateX * col, texTileTranslateY * row);
                    child.setTexScale(childMeshWidth * texScaleX, childMeshHeight * texScaleY);
                }
            }
        }
    }

    @Override
    protected final void calcScreenVisibility(GfxRenderer renderer) {
        getRect(currentDrawableRect);

        // Unlike the tiles, the whole image is tested against the renderer's viewport directly.
        if (RectF.intersects(renderer.getViewPort(), currentDrawableRect)) {
            checkOnVisibleAndSetVisible();
        } else {
            checkOnHiddenAndSetNotVisible();
        }

    }

    private boolean childrenReady() {
        return children != null;
    }

}
