package com.amazon.gallery.foundation.gfx;

import android.graphics.Bitmap;

import java.util.Set;

/**
 * Makes textures from a {@link ColorArrayTextureResource}: its colour ints (ARGB, row by row) become
 * the pixels of a bitmap of the size asked for.
 */
public final class AndroidColorArrayTextureSource implements TextureSource {

    @Override
    public FillTextureResult fillTexture(TextureResource textureResource, int width, int height)
            throws FillTextureException {
        if (!(textureResource instanceof ColorArrayTextureResource)) {
            throw new IllegalArgumentException("textureResource is not a ColorArrayTextureResource");
        }
        final ColorArrayTextureResource resource = (ColorArrayTextureResource) textureResource;
        if (resource.colorArray == null || resource.colorArray.length < width * height) {
            throw new FillTextureException();
        }
        final Bitmap bitmap = Bitmap.createBitmap(resource.colorArray, width, height, Bitmap.Config.ARGB_8888);

        final AndroidTexture texture = new AndroidTexture();
        texture.initTextureWithBitmapAndKey(bitmap, resource.getTextureKey());

        final FillTextureResult result = new FillTextureResult();
        result.texture = texture;
        result.status = TextureSourceStatus.OK;
        return result;
    }

    @Override
    public void refetchTextureData(TextureResource textureResource, int width, int height,
            TextureJobPriorityInterface priority, Set<TextureReadyCallback> textureReadyCallbacks,
            boolean currentCacheContentsIsFinal) {
        // The colours are all there is: nothing better to fetch.
    }
}
