/*
 * Configures Glide requests for media items and works out the square thumbnail size they are
 * decoded to. Constructors feed an image type, placeholder, error image and base RequestOptions to
 * ImageLoader. appendAdditionalParameters runs per request and adds a signature and PNG encoding.
 * The grid and single-view subclasses call it first and then add their own options.
 * calculateThumbnailDimensions is static, so callers can size a thumbnail without a loader.
 */
package com.amazon.gallery.framework.glide;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.image.Dimension;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.store.RewindHelper;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;

public class MediaImageLoader extends ImageLoader<MediaItem> {
    /**
     * Log tag, taken from the class's simple name.
     */
    public static final String TAG = MediaImageLoader.class.getSimpleName();

    private static final String PNG_MIME_MEDIA_TYPE = "image/png";
    private static final int OPTIMAL_PNG_COMPRESSION_QUALITY = 100;
    /**
     * Base edge of a FireTv thumbnail in pixels, scaled by the aspect ratio below.
     */
    private static final int ORIGINAL_SIZE_MULTIPLIER = 232;
    /**
     * Upper bound on a FireTv thumbnail edge, so very long panoramas do not produce huge bitmaps.
     */
    private static final int MAX_ASSET_SIZE = 2320;

    public MediaImageLoader() {
        // FIT_CENTER downsampling keeps the whole image inside the target box.
        this(DownsampleStrategy.FIT_CENTER);
    }

    public MediaImageLoader(DownsampleStrategy downsampleStrategy) {
        // Thumbnail type with the placeholder drawable, no error image (-1), and DATA caching,
        // which stores the fetched source bytes rather than the decoded result.
        this(ImageType.Thumbnail, R.drawable.placeholder, -1, new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA).downsample(downsampleStrategy));
    }

    public MediaImageLoader(ImageType imageType, int defaultImageResId, int errorImageId,
            RequestOptions requestOptions) {
        super(imageType, defaultImageResId, errorImageId, requestOptions);
    }

    @SuppressLint("CheckResult")
    @Override
    public void appendAdditionalParameters(int positionInList, MediaItem model, RequestBuilder<?> request, RequestOptions options) {
        // Runs for every item whatever its MIME type, before any subclass adds its own options.
        RewindHelper.getInstance().insertSignature(model, request);

        // Glide re-encodes the resources it stores for a PNG item as PNG at quality 100 instead of
        // its default format.
        if (PNG_MIME_MEDIA_TYPE.equals(model.getMIMEType())) {
            options.encodeFormat(Bitmap.CompressFormat.PNG).encodeQuality(OPTIMAL_PNG_COMPRESSION_QUALITY);
        }
    }

    public static Dimension calculateThumbnailDimensions(MediaItem model) {

        // Outside FireTv builds every item gets a fixed 600 by 600 box, and the model is never
        // read.
        if (!BuildFlavors.isFireTv()) {
            int size = 600;
            return new Dimension(size, size);
        }

        // Both sides must be positive; a zero or negative side falls through to the fallback size
        // below.
        boolean tagValid = (model.getWidth() > 0) && (model.getHeight() > 0);
        if (tagValid) {
            // Use the long side over the short side so wide and tall images are handled alike.
            float ratio = (float) model.getWidth() / (float) model.getHeight();
            if (ratio < 1) {
                ratio = 1 / ratio;
            }

            final int maxAssetSize = MAX_ASSET_SIZE;

            // Example: 4000x1000 or 1000x4000 gives ratio 4, so 4 * 232 = 928 and the box is
            // 928x928. Ratio 12 would give 2784, capped to 2320.
            int assetSize = (int) Math.min(ratio * ORIGINAL_SIZE_MULTIPLIER, (float) maxAssetSize);

            return new Dimension(assetSize, assetSize);
        }

        GLogger.w(TAG, "Found MediaItem with null width or height.");
        // With no usable size the edge is min(232 * 2, 2320) = 464.
        int safeAssetSize = Math.min(ORIGINAL_SIZE_MULTIPLIER * 2, MAX_ASSET_SIZE);
        return new Dimension(safeAssetSize, safeAssetSize);
    }

    @Override
    public Target<Bitmap> getLoadTarget(ImageView imageView) {
        // Anonymous subclass with no overrides, so it acts as a plain bitmap target bound to the
        // given view.
        return new BitmapImageViewTarget(imageView) {
        };
    }
}
