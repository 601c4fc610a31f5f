/*
 * Replaces the gallery loader's placeholder with a fully transparent texture built from a color
 * array, inheriting all other loading behavior.
 */
package com.amazon.bueller.photos.gfx;

import android.content.Context;

import com.amazon.gallery.foundation.gfx.FillTextureException;
import com.amazon.gallery.foundation.gfx.Texture;
import com.amazon.gallery.framework.gallery.app.gfx.GalleryDefaultTextureLoader;

import javax.microedition.khronos.opengles.GL10;

public class ElizaDefaultTextureLoader extends GalleryDefaultTextureLoader {

    private static final String TAG = ElizaDefaultTextureLoader.class.getName();

    /**
     * All zeros, which the method's doc says gives a fully transparent texture.
     */
    private static final int[] TRANSPARENT_TEXTURE = new int[] { 0, 0, 0, 0 };

    public ElizaDefaultTextureLoader(final Context context) {
        super(context);
    }

    /**
     * Loads placeholder texture.
     * 
     * @return a fully transparent texture
     */
    @Override
    protected final Texture loadPlaceholderTexture(final GL10 gl) throws FillTextureException {
        // The gl argument goes unused here; the texture comes only from the color array.
        return loadColorArrayTexture(TRANSPARENT_TEXTURE);
    }
}
