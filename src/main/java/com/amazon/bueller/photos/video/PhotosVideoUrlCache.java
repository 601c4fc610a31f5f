/*
 * A video URL cache that asks for renditions sized by the resolution policy for this device's
 * screen.
 */
package com.amazon.bueller.photos.video;

import android.content.Context;

import com.amazon.gallery.foundation.image.Dimension;
import com.amazon.gallery.framework.gallery.video.VideoUrlCache;
import com.amazon.gallery.framework.gallery.video.resolution.VideoResolutionPolicy;
import com.amazon.gallery.framework.network.http.rest.RestClient;

import javax.inject.Singleton;

@Singleton
public final class PhotosVideoUrlCache extends VideoUrlCache {

    private final VideoResolutionPolicy resolutionPolicy;

    public PhotosVideoUrlCache(Context context, RestClient restClient, VideoResolutionPolicy resolutionPolicy) {
        super(context, restClient);
        this.resolutionPolicy = resolutionPolicy;
    }

    @Override
    protected Dimension getRequestDimension() {
        // displayMetrics is inherited from VideoUrlCache; the policy maps the screen's pixel width
        // and height to the size to request.
        return resolutionPolicy.getRequestDimensions(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }
}
