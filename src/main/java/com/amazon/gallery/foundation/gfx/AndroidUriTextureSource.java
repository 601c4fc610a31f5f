/*
 * Decodes the image at a content Uri into an AndroidTexture at the requested size and times each
 * decode with a profiler. setContext and setProfiler must be called before fillTexture, which uses
 * both fields without checks. The result carries the texture with OK status. The GL upload is left
 * to a later loadTexture call on that texture. refetchTextureData does nothing in this source.
 */
package com.amazon.gallery.foundation.gfx;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.amazon.gallery.foundation.image.BitmapDecoder;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.Timer;

import java.util.Set;

public class AndroidUriTextureSource implements TextureSource {
    private static final String TAG = AndroidUriTextureSource.class.getName();
    private Context context;
    private ComponentProfiler profiler;

    public enum MetricEvent {
        FillTexture
    }

    /**
     * Wraps the given profiler so its timers are attributed to this class.
     */
    public final void setProfiler(Profiler profiler) {
        this.profiler = new ComponentProfiler(profiler, AndroidUriTextureSource.class);
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    @Override
    public final FillTextureResult fillTexture(TextureResource textureResource, int textureSize, int textureTargetHeight) throws FillTextureException {
        // Only UriResource inputs are accepted; any other type raises IllegalArgumentException
        // before a timer is made.
        if (!(textureResource instanceof UriResource)) {
            throw new IllegalArgumentException("textureResource is not a PathResource");
        }
        Timer timer = this.profiler.newTimer(MetricEvent.FillTexture);
        try {
            UriResource resource = (UriResource) textureResource;
            Uri uri = resource.uri;
            Object key = resource.key;
            timer.start();
            // textureSize and textureTargetHeight go to the decoder as the target dimensions.
            Bitmap bitmap = BitmapDecoder.loadBitmapFromUri(this.context, uri, textureSize, textureTargetHeight);
            AndroidTexture androidTexture = new AndroidTexture();
            FillTextureResult fillTextureResult = new FillTextureResult();
            fillTextureResult.texture = androidTexture;
            fillTextureResult.status = TextureSourceStatus.OK;
            // A failed decode returns null and is reported as FillTextureException with the
            // default message.
            if (bitmap == null) {
                throw new FillTextureException();
            }
            androidTexture.initTextureWithBitmapAndKey(bitmap, key);
            timer.stop();
            return fillTextureResult;
        } finally {
            // Runs on success and on failure, so no timer stays registered.
            timer.remove();
        }
    }

    @Override
    public final void refetchTextureData(TextureResource textureResource, int width, int height, TextureJobPriorityInterface textureJobPriorityInterface, Set<TextureReadyCallback> set, boolean reuseTextureFlag) {
    }
}
