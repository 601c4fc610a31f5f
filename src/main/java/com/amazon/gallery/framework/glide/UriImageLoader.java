/*
 * Loads Uri images at single-view size with FIT_CENTER downsampling. On low-memory devices it also
 * requests a half-size thumbnail.
 */
package com.amazon.gallery.framework.glide;

import android.net.Uri;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.device.DeviceUtil;
import com.amazon.gallery.framework.PhotosApplication;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public class UriImageLoader extends ImageLoader<Uri> {

    public final boolean isLowMemoryDevice;

    public UriImageLoader() {
        super(ImageType.SingleView, R.drawable.placeholder, -1,
                new RequestOptions().downsample(DownsampleStrategy.FIT_CENTER));

        // The device check runs once per loader, at construction.
        isLowMemoryDevice = DeviceUtil.isLowMemoryDevice(PhotosApplication.getAppComponent().getAppContext());
    }

    @Override
    public void appendAdditionalParameters(final int position, final Uri uri, final RequestBuilder transaction, RequestOptions options) {
        if (isLowMemoryDevice) {
            // 0.5f asks Glide to load a preview at half the target size alongside the full image.
            transaction.thumbnail(0.5f);
        }
    }
}
