/*
 * Supplies a placeholder image. The constructor registers a bundled drawable under a resource path
 * with ResourceImageLoader, and getMissingImage asks the image manager for the id of that path.
 */
package com.amazon.tv.carousel;

import android.content.Context;

import com.amazon.sics.IFileIdentifier;
import com.amazon.tv.sics.ImageManager;
import com.amazon.tv.uilibrary.R;
import com.amazon.tv.util.ResourceImageLoader;

/**
 * Returns a placeholder image.
 *
 */
public final class DefaultMissingImageFactory extends MissingImageFactory {

    public static DefaultMissingImageFactory sInstance;
    private final Context mContext;
    private final ImageManager mImageManager;

    public DefaultMissingImageFactory(Context context, ImageManager imageManager) {
        // Keeps the application context instead of the one passed in.
        mContext = context.getApplicationContext();
        mImageManager = imageManager;

        ResourceImageLoader resourceLoader = ResourceImageLoader.getInstance(context);
        // This registration must be done before getMissingImage resolves the same path.
        resourceLoader.register(resourceLoader.getPath("missing_image_unknown.png"), R.drawable.missing_image_unknown);
    }

    @Override
    public IFileIdentifier getMissingImage() {
        ResourceImageLoader loader = ResourceImageLoader.getInstance(mContext);
        return mImageManager.getImageId(loader.getPath("missing_image_unknown.png"));
    }

}
