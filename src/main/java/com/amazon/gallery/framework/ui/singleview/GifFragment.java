/*
 * newInstance builds the fragment through PhotoFragment's setupFragment with the uri and loader.
 * argbLoad replaces the full load with a single Glide GIF request into photoView. Its listener
 * sets the load state flags and the photo view's display that PhotoFragment reads. On success it
 * also gives the gesture listener the GIF's size.
 */
package com.amazon.gallery.framework.ui.singleview;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Shows an animated GIF given by its uri. It loads like a photo (the still thumbnail first), and
 * the full image it plays once the page is the visible one is the animation.
 */
public class GifFragment extends PhotoFragment<Uri> {
    public static final String TAG = GifFragment.class.getName();

    public static GifFragment newInstance(Uri uri, ImageLoader<Uri> imageLoader) {
        GifFragment fragment = new GifFragment();
        setupFragment(fragment, uri, imageLoader, true);
        return fragment;
    }

    @Override
    public void argbLoad() {
        // When isValidActivity rejects the host, no request is started and the loading indicator
        // is left unchanged.
        if (!isValidActivity(getActivity())) {
            return;
        }
        // The loading state stays on until one of gifLoadListener's callbacks turns it off.
        setLoading(true);
        // asGif makes Glide decode an animated GifDrawable. Glide.with(this) ties the request to
        // this fragment's lifecycle.
        Glide.with(this).asGif().load(getData()).listener(gifLoadListener).into(photoView);
    }

    public final RequestListener<GifDrawable> gifLoadListener = new RequestListener<GifDrawable>() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target,
                                    boolean isFirstResource) {
            // The model is not written to the log.
            GLogger.e(TAG, "GIF loading failed for model");
            loadFailed = true;
            setLoading(false);
            checkNetworkStatus(false);
            displayPhotoView();
            // Returning false lets Glide continue its usual failure handling on the target.
            return false;
        }

        @Override
        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target,
                                       DataSource dataSource, boolean isFirstResource) {
            // The one GIF load stands for every stage of a photo load, so all four stage flags are
            // set together.
            thumbnailLoaded = true;
            defaultLoaded = true;
            argbLoaded = true;
            loadComplete = true;
            setLoading(false);
            checkNetworkStatus(true);
            displayPhotoView();
            Drawable drawable = resource;
            // The gesture listener gets the GIF's own size, for example 480 by 270 for a GIF of
            // that size, rather than the view's size. Returning false lets Glide set the drawable
            // on photoView.
            setDimensionsForGestureListener(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return false;
        }
    };
}
