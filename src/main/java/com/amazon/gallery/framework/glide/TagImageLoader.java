/*
 * Configures Glide requests for tag cover thumbnails. It uses the placeholder image, caching of
 * decoded results, and a signature from the tag's cover version. It does none of the MIME or
 * signature handling done for media items.
 */
package com.amazon.gallery.framework.glide;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.model.tags.Tag;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class TagImageLoader extends ImageLoader<Tag> {

    private static final int defaultImage = R.drawable.placeholder;

    public TagImageLoader() {
        // Thumbnail type with the placeholder, no error image (-1), and RESOURCE caching of the
        // decoded result.
        super(ImageType.Thumbnail, defaultImage, -1, new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE));
    }

    /**
     * Keys the request on the tag's cover version.
     */
    @SuppressLint("CheckResult")
    @Override
    public void appendAdditionalParameters(int positionInList, Tag model, RequestBuilder request, RequestOptions options) {
        // A new cover version gives a new signature, so covers cached under an older version are
        // not reused.
        options.signature(new IntegerVersionSignature(model.getCoverVersion()));
    }

    @Override
    public Target<Bitmap> getLoadTarget(ImageView imageView) {
        // Anonymous subclass with no overrides, built from the view's own context.
        return new TransitionImageViewTarget(imageView.getContext(), imageView) {
        };
    }
}
