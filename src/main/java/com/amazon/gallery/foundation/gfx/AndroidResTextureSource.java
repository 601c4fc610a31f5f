/*
 * Fills textures from Android resources. The resource must be a ContextResource; its context and
 * resource id are decoded into a bitmap at a capped sample size, and the bitmap is wrapped in a
 * new AndroidTexture keyed by the resource id and returned with OK status. Refetch requests are
 * ignored.
 */
package com.amazon.gallery.foundation.gfx;

import android.content.Context;
import android.graphics.Bitmap;

import com.amazon.gallery.foundation.image.BitmapDecoder;

import java.util.Set;

/**
 * This class is used to load bitmap data from Android resources (not cloud.)
 */
public final class AndroidResTextureSource implements TextureSource {

    @Override
    public FillTextureResult fillTexture(TextureResource textureResource, int visualHeight,
            int visualWidth) throws FillTextureException {
        // Any other resource type is rejected before decoding.
        if (!(textureResource instanceof ContextResource)) {
            throw new IllegalArgumentException("textureResource is not a ContextResource");
        }

        Context context = ((ContextResource)textureResource).context;
        Integer resourceId = ((ContextResource)textureResource).resourceId;
        // Caps the requested size at 512: 800 by 600 gives 512, and 300 by 200 gives 300.
        int sampleSize = Math.min(512, Math.max(visualWidth, visualHeight));
        Bitmap dataBitmap = BitmapDecoder.loadBitmapFromResource(context.getResources(),
                ((ContextResource)textureResource).resourceId, sampleSize);

        AndroidTexture texture = new AndroidTexture();
        FillTextureResult fillTextureResult = new FillTextureResult();
        fillTextureResult.texture = texture;
        fillTextureResult.status = TextureSourceStatus.OK;

        // The result object is already built, but a null bitmap throws instead of returning it.
        if (dataBitmap == null) {
            // Loading from Android resources failed
            throw new FillTextureException();
        }

        // The resource id doubles as the texture key.
        texture.initTextureWithBitmapAndKey(dataBitmap, resourceId);
        return fillTextureResult;
    }

    @Override
    public void refetchTextureData(TextureResource textureResource, int visualHeight,
            int visualWidth, TextureJobPriorityInterface priority,
            Set<TextureReadyCallback> textureReadyCallbacks, boolean loadVisual) {
        // do nothing
    }
}
