/*
 * Image loader for group covers. It gives the base loader the list-group image type, a placeholder
 * and a default-cover drawable, and request options. The options downsample with CENTER_OUTSIDE,
 * so the decoded image covers both target sides, and cache the decoded resource on disk.
 */
package com.amazon.gallery.thor.app.groups.glide;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GroupImageLoader extends ImageLoader<GalleryGroup> {

    public GroupImageLoader() {
        super(ImageLoader.ImageType.ListGroup, R.drawable.placeholder, R.drawable.group_default_cover,
                new RequestOptions().downsample(DownsampleStrategy.CENTER_OUTSIDE).diskCacheStrategy(DiskCacheStrategy.RESOURCE));
    }
}
