/*
 * Builds the small fallback textures the renderer relies on: plain, transparent, unloaded and
 * errored, each 2x2 from four color values. Running on a GL thread, it fills each texture through
 * the color-array source, sets nearest filtering and repeat wrapping, uploads it and publishes it
 * through GfxUtils setters. Debug builds swap in the DEBUG_BITMAPS rows, whose unloaded and
 * errored row holds four different colors. Subclasses can override loadPlaceholderTexture and
 * loadErroredTexture to supply other textures, with loadColorArrayTexture as the shared helper.
 */
package com.amazon.gallery.foundation.gfx;

import android.graphics.Color;
import android.opengl.GLES20;
import android.util.Log;

import com.amazon.gallery.foundation.utils.DebugAssert;

import javax.microedition.khronos.opengles.GL10;

public class DefaultTextureLoader implements GLThreadFactory.GLRunnable {
    private static final String TAG = DefaultTextureLoader.class.getName();
    private AndroidColorArrayTextureSource defaultColorTextureSource = new AndroidColorArrayTextureSource();

    /**
     * Row 0 is plain, row 1 serves both unloaded and errored, row 2 is transparent; each holds
     * four pixels for a 2x2 texture.
     */
    private static final int[][] DEFAULT_BITMAPS = {
            new int[]{Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE},
            new int[]{Color.BLACK, Color.BLACK, Color.BLACK, Color.BLACK},
            new int[]{Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT}
    };
    /**
     * Same row layout as DEFAULT_BITMAPS, but row 1 has four distinct colors so placeholder and
     * errored content is easy to spot.
     */
    private static final int[][] DEBUG_BITMAPS = {
            new int[]{Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE},
            new int[]{Color.BLUE, Color.GREEN, Color.YELLOW, Color.RED},
            new int[]{Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT}
    };

    @Override
    public void run(GL10 unused) {
        int[][] bitmaps = DebugAssert.isDebugBuild ? DEBUG_BITMAPS : DEFAULT_BITMAPS;
        ColorArrayTextureResource plainResource = new ColorArrayTextureResource("Renderer:plainTexture", bitmaps[0]);
        ColorArrayTextureResource transparentResource = new ColorArrayTextureResource("Renderer:transparentTexture",
                bitmaps[2]);
        // Both base textures are filled before either is uploaded, so a fill failure in either
        // skips every upload and setter in this block.
        try {
            Texture plainTexture = defaultColorTextureSource.fillTexture(plainResource, 2, 2).texture;
            plainTexture.setFilterStyle(GLES20.GL_NEAREST, GLES20.GL_NEAREST);
            plainTexture.setTextureWrappingMode(GLES20.GL_REPEAT);
            Texture transparentTexture = defaultColorTextureSource.fillTexture(transparentResource, 2, 2).texture;
            transparentTexture.setFilterStyle(GLES20.GL_NEAREST, GLES20.GL_NEAREST);
            transparentTexture.setTextureWrappingMode(GLES20.GL_REPEAT);
            // The uploads use the GL context current on the thread running this method.
            plainTexture.loadTexture();
            transparentTexture.loadTexture();
            GfxUtils.setPlainTexture(plainTexture);
            GfxUtils.setTransparentTexture(transparentTexture);
            // Placeholder and errored textures are handled in separate try blocks, so a failure in
            // one still lets the other be set.
            try {
                GfxUtils.setUnloadedTexture(loadPlaceholderTexture(unused));
            } catch (FillTextureException e) {
                Log.e(TAG, "FillTextureException loading placeholder texture", e);
            }
            try {
                GfxUtils.setErroredTexture(loadErroredTexture(unused));
            } catch (FillTextureException e) {
                Log.e(TAG, "FillTextureException loading erroredTexture", e);
            }
        } catch (FillTextureException e) {
            Log.e(TAG, "FillTextureException ", e);
        }
    }

    protected Texture loadPlaceholderTexture(GL10 unused) throws FillTextureException {
        return loadColorArrayTexture((DebugAssert.isDebugBuild ? DEBUG_BITMAPS : DEFAULT_BITMAPS)[1]);
    }

    protected Texture loadErroredTexture(GL10 unused) throws FillTextureException {
        return loadColorArrayTexture((DebugAssert.isDebugBuild ? DEBUG_BITMAPS : DEFAULT_BITMAPS)[1]);
    }

    /**
     * Fills, configures and uploads a 2x2 texture from four colors; nearest filtering keeps each
     * pixel's color unblended and repeat wrapping tiles it.
     */
    protected final Texture loadColorArrayTexture(int[] rgbaBitmap) throws FillTextureException {
        ColorArrayTextureResource erroredResource = new ColorArrayTextureResource("Renderer:unloadedTexture",
                rgbaBitmap);
        Texture erroredTexture = defaultColorTextureSource.fillTexture(erroredResource, 2, 2).texture;
        erroredTexture.setFilterStyle(GLES20.GL_NEAREST, GLES20.GL_NEAREST);
        erroredTexture.setTextureWrappingMode(GLES20.GL_REPEAT);
        erroredTexture.loadTexture();
        return erroredTexture;
    }
}
