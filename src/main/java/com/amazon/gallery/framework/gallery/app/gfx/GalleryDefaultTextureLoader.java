/*
 * Supplies the gallery's own placeholder and broken-image textures to the base loader, drawing
 * each from an app drawable resource at a fixed square size. Both overrides share one helper that
 * fills the texture, may mark it for mipmap conversion, and then loads it. If filling throws
 * FillTextureException, the error is logged and the base class's default texture is returned
 * instead. The mipmap flag is read only when a texture is loaded, so it must be set before a
 * texture is requested for it to take effect.
 */
package com.amazon.gallery.framework.gallery.app.gfx;

import android.content.Context;
import android.util.Log;

import com.amazon.gallery.foundation.gfx.AndroidResTextureSource;
import com.amazon.gallery.foundation.gfx.AndroidTexture;
import com.amazon.gallery.foundation.gfx.ContextResource;
import com.amazon.gallery.foundation.gfx.DefaultTextureLoader;
import com.amazon.gallery.foundation.gfx.FillTextureException;
import com.amazon.gallery.foundation.gfx.Texture;
import com.amazon.gallery.foundation.utils.math.MathUtils;
import com.amazon.gallery.framework.gallery.R;

import javax.microedition.khronos.opengles.GL10;

public class GalleryDefaultTextureLoader extends DefaultTextureLoader {
    private static final String TAG = GalleryDefaultTextureLoader.class.getName();
    private final Context context;
    /**
     * Read only inside loadResourceTexture, so changing it affects only textures loaded
     * afterwards.
     */
    private boolean isMipmapEnabled = false;

    public GalleryDefaultTextureLoader(Context context) {
        this.context = context;
    }

    public final void setMipmapEnabled(boolean isMipmapEnabled) {
        this.isMipmapEnabled = isMipmapEnabled;
    }

    @Override
    protected Texture loadPlaceholderTexture(GL10 gl) throws FillTextureException {
        try {
            return loadResourceTexture(new ContextResource(this.context, R.drawable.image_placeholder), 512);
        } catch (FillTextureException e) {
            Log.e(TAG, "#loadPlaceholderTexture: FillTextureException caught, revert to default placeholder texture", e);
            return super.loadPlaceholderTexture(gl);
        }
    }

    @Override
    protected final Texture loadErroredTexture(GL10 gl) throws FillTextureException {
        try {
            return loadResourceTexture(new ContextResource(this.context, R.drawable.broken_image), 302);
        } catch (FillTextureException e) {
            Log.e(TAG, "#loadErroredTexture: FillTextureException caught, revert to default texture", e);
            return super.loadErroredTexture(gl);
        }
    }

    private Texture loadResourceTexture(ContextResource res, int textureSide) throws FillTextureException {
        // Width and height are both textureSide, so every texture built here is square.
        Texture tex = new AndroidResTextureSource().fillTexture(res, textureSide, textureSide).texture;
        // Mipmap conversion needs a power-of-two side: with the flag on, the 512 placeholder is
        // converted but the 302 broken-image texture is not.
        if (this.isMipmapEnabled && MathUtils.isPowerOfTwo(textureSide)) {
            ((AndroidTexture) tex).setConvertToMipmap();
        }
        tex.loadTexture();
        return tex;
    }
}
