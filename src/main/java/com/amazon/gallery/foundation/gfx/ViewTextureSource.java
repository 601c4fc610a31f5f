/*
 * Renders an Android View into a bitmap and wraps it as an AndroidTexture keyed by the resource's
 * key. A single static lock serializes view rendering across all instances. refetchTextureData
 * does nothing here.
 */
package com.amazon.gallery.foundation.gfx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.util.Set;

public final class ViewTextureSource implements TextureSource {
    private static final Object viewLock = new Object();
    
    @Override
    public final FillTextureResult fillTexture(TextureResource res, int maxTextureWidth, int maxTextureHeight) throws FillTextureException {
        synchronized (viewLock) {
            // The resource must be a ViewTextureResource; any other type fails with a
            // ClassCastException.
            ViewTextureResource viewRes = ((ViewTextureResource)res);
            View view = viewRes.getView();
            // Bitmap.createBitmap rejects zero dimensions, so an unlaid-out view is reported as a
            // FillTextureException instead.
            if(view.getWidth() == 0 || view.getHeight() == 0) {
                throw new FillTextureException(String.format("View had width or height of zero! %dx%d", view.getWidth(), view.getHeight()));
            }
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888); 
            Canvas canvas = new Canvas(bitmap); 
            canvas.drawColor(Color.TRANSPARENT);
            view.draw(canvas);     
            
            AndroidTexture tex = new AndroidTexture();
            
            // The bitmap uses the laid-out size, while the texture dimensions come from the
            // measured size, and the two can differ.
            tex.setDimensions(view.getMeasuredWidth(), view.getMeasuredHeight());
            tex.setBitmap(bitmap);
            tex.setKey(viewRes.key);
            
            FillTextureResult result = new FillTextureResult();
            result.texture = tex;
            // Every successful render reports OK; failures surface only as the exception above.
            result.status = TextureSourceStatus.OK;
            
            return result;
        }
    }

    @Override
    public final void refetchTextureData(TextureResource res,
                                   int maxTextureWidth, int maxTextureHeight,
                                   TextureJobPriorityInterface priority,
                                   Set<TextureReadyCallback> textureReadyCallbacks,
                                   boolean currentCacheContentsIsFinal) {
    }

}
