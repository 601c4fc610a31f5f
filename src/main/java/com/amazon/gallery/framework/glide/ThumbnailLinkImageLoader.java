/*
 * Loads images from link strings using a placeholder drawable and CENTER_OUTSIDE downsampling, and
 * caches decoded resources on disk.
 */
package com.amazon.gallery.framework.glide;

import com.amazon.bueller.photos.R;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ThumbnailLinkImageLoader extends ImageLoader<String> {

    public ThumbnailLinkImageLoader() {
        super(ImageType.Thumbnail, R.drawable.placeholder, -1,
                new RequestOptions().downsample(DownsampleStrategy.CENTER_OUTSIDE)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE));
    }

}
