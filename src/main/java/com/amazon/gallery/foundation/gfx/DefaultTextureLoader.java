package com.amazon.gallery.foundation.gfx;

import android.util.Log;

import com.amazon.gallery.foundation.utils.DebugAssert;

import javax.microedition.khronos.opengles.GL10;

/**
 * Builds the plain, transparent, placeholder and errored 2x2 textures on a shared-context GL
 * thread.
 */
public class DefaultTextureLoader implements GLThreadFactory.GLRunnable {
    private static final String TAG = DefaultTextureLoader.class.getName();
    private AndroidColorArrayTextureSource defaultColorTextureSource = new AndroidColorArrayTextureSource();

    /**
     * Each row holds four colour ints for a 2x2 texture: index 0 plain, 1 placeholder and errored,
     * 2 transparent.
     */
    private static final int[][] DEFAULT_BITMAPS = {
            new int[]{-1, -1, -1, -1},
            new int[]{-16777216, -16777216, -16777216, -16777216},
            new int[]{0, 0, 0, 0}
    };
    /**
     * Debug builds use a four-colour row for the placeholder so unloaded textures are easy to
     * spot.
     */
    private static final int[][] DEBUG_BITMAPS = {
            new int[]{-1, -1, -1, -1},
            new int[]{-16776961, -16711936, -256, -65536},
            new int[]{0, 0, 0, 0}
    };

    @Override
    public void run(GL10 unused) {
        int[][] bitmaps = DebugAssert.isDebugBuild ? DEBUG_BITMAPS : DEFAULT_BITMAPS;
        ColorArrayTextureResource plainResource = new ColorArrayTextureResource("Renderer:plainTexture", bitmaps[0]);
        ColorArrayTextureResource transparentResource = new ColorArrayTextureResource("Renderer:transparentTexture",
                bitmaps[2]);
        try {
            // A failure here skips all remaining setup, including the placeholder and errored
            // textures.
            Texture plainTexture = defaultColorTextureSource.fillTexture(plainResource, 2, 2).texture;
            plainTexture.setFilterStyle(9728, 9728);
            plainTexture.setTextureWrappingMode(10497);
            Texture transparentTexture = defaultColorTextureSource.fillTexture(transparentResource, 2, 2).texture;
            transparentTexture.setFilterStyle(9728, 9728);
            transparentTexture.setTextureWrappingMode(10497);
            plainTexture.loadTexture();
            transparentTexture.loadTexture();
            GfxUtils.setPlainTexture(plainTexture);
            GfxUtils.setTransparentTexture(transparentTexture);
            try {
                // Placeholder and errored loads fail on their own, so one failing does not stop
                // the other.
                GfxUtils.setUnloadedTexture(loadPlaceholderTexture(unused));
            } catch (FillTextureException e) {
                Log.e(TAG, "FillTextureException loading placeholder texture", e);
            }
            try {
                GfxUtils.setErroredTexture(loadErroredTexture(unused));
            } catch (FillTextureException e2) {
                Log.e(TAG, "FillTextureException loading erroredTexture", e2);
            }
        } catch (FillTextureException e3) {
            Log.e(TAG, "FillTextureException ", e3);
        }
    }

    protected Texture loadPlaceholderTexture(GL10 unused) throws FillTextureException {
        return loadColorArrayTexture((DebugAssert.isDebugBuild ? DEBUG_BITMAPS : DEFAULT_BITMAPS)[1]);
    }

    protected Texture loadErroredTexture(GL10 unused) throws FillTextureException {
        return loadColorArrayTexture((DebugAssert.isDebugBuild ? DEBUG_BITMAPS : DEFAULT_BITMAPS)[1]);
    }

    /**
     * Both placeholder and errored textures use this key; the caller keeps the returned instance.
     */
    protected final Texture loadColorArrayTexture(int[] rgbaBitmap) throws FillTextureException {
        ColorArrayTextureResource erroredResource = new ColorArrayTextureResource("Renderer:unloadedTexture",
                rgbaBitmap);
        Texture erroredTexture = defaultColorTextureSource.fillTexture(erroredResource, 2, 2).texture;
        erroredTexture.setFilterStyle(9728, 9728);
        erroredTexture.setTextureWrappingMode(10497);
        erroredTexture.loadTexture();
        return erroredTexture;
    }
}
