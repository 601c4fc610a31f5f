/*
 * Shows one photo page on TV and swaps between the photo view and a broken-image view as loading
 * succeeds or fails. It reports loading to the hosting activity, if that activity is a
 * LoadingViewIndicatorHost, using a per-fragment ID. A loading request made while the page is
 * hidden is deferred through setLoadingWhenVisible and replayed when the page becomes visible, and
 * hiding always reports not loading. Visibility changes are also logged to the image-load metrics
 * profiler, and thumbnail and ARGB loads start only after the transition finishes.
 */
package com.amazon.gallery.framework.ui.singleview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.activity.LoadingViewIndicatorHost;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.glide.ImageLoadMetricsProfiler;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.model.media.MediaItem;

public class TvPhotoFragment<T> extends PhotoFragment<T> {
    public ImageView brokenView;
    /**
     * The last loading state requested through setIsLoading, which may not yet have reached the
     * host.
     */
    public boolean isLoading;
    public boolean isFragmentVisible;
    /**
     * Set when loading was requested while hidden, so the request is sent once the page becomes
     * visible.
     */
    public boolean setLoadingWhenVisible;
    /**
     * The hash code as a string, set in onCreateView, so the host can tell this page's loading
     * state apart from other pages'.
     */
    public String fragmentId;

    public static TvPhotoFragment<MediaItem> newInstance(MediaItem data, ImageLoader<MediaItem> imageLoader, ImageLoader<MediaItem> photoLoader,
            ImageLoader<MediaItem> argbLoader, int position, String transitionName) {
        TvPhotoFragment<MediaItem> photoFragment = new TvPhotoFragment<MediaItem>();
        PhotoFragment.setupFragment(photoFragment, data, imageLoader, photoLoader, argbLoader, position, transitionName);
        return photoFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentId = String.valueOf(hashCode());
        return inflater.inflate(R.layout.tv_single_view_photo_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        brokenView = (ImageView) view.findViewById(R.id.broken_view);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            isFragmentVisible = true;
            // A deferred request is replayed only if loading is still in progress.
            if (setLoadingWhenVisible && isLoading) {
                setIsLoading(true);
            }
        } else {
            isFragmentVisible = false;
            // A hidden page always withdraws its loading report from the host.
            setIsLoading(false);
        }
        logMetricOnVisibilityChange(isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // The argument is ignored; the state comes from the load results. A loaded full-resolution
        // image wins, then a failed load; otherwise loading has started.
        if (isFullResImageLoaded()) {
            onImageLoaded();
        } else if (loadFailed) {
            onImageLoadError();
        } else {
            onImageLoadStarted();
        }
    }

    @Override
    public void onThumbnailLoadFinished() {
        // no-op on TV
    }

    public final void onImageLoadStarted() {
        showPhotoView();
        setIsLoading(true);
    }

    public final void onImageLoaded() {
        showPhotoView();
        setIsLoading(false);
    }

    public final void onImageLoadError() {
        // The broken view is shown only when neither image loaded; a thumbnail alone keeps the
        // photo view on screen.
        if (!isThumbnailImageLoaded() && !isFullResImageLoaded()) {
            showBrokenView();
        }
        setIsLoading(false);
    }

    public final void showBrokenView() {
        brokenView.setVisibility(View.VISIBLE);
        photoView.setVisibility(View.GONE);
    }

    public final void showPhotoView() {
        brokenView.setVisibility(View.GONE);
        photoView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTransitionFinished() {
        thumbnailLoad();
        argbLoad();
    }

    @Override
    public void argbLoad() {
        photoViewTarget = argbImageLoader.loadImage(data, argbLoadListener, photoView, getPosition(), photoView.getDrawable());
    }

    public final void setIsLoading(boolean isLoading) {
        // An unchanged value is skipped unless a deferred request is pending. Example: a hidden
        // page starts loading, which defers and returns; when it becomes visible,
        // setIsLoading(true) repeats the same value but still reaches the host because of the
        // pending flag.
        if (this.isLoading == isLoading && !setLoadingWhenVisible) {
            return;
        }
        this.isLoading = isLoading;
        if (!isFragmentVisible && isLoading) {
            setLoadingWhenVisible = true;
            return;
        }
        FragmentActivity activity = getActivity();
        // If the activity is not a LoadingViewIndicatorHost, nothing is reported.
        if (!(activity instanceof LoadingViewIndicatorHost)) {
            return;
        }
        LoadingViewIndicatorHost host = (LoadingViewIndicatorHost) activity;
        if (isLoading) {
            host.setIsLoading(true, fragmentId);
        } else {
            setLoadingWhenVisible = false;
            host.setIsLoading(false, fragmentId);
        }
    }

    public final void logMetricOnVisibilityChange(boolean isVisibleToUser) {
        ImageLoadMetricsProfiler imageLoadMetricsProfiler =
                PhotosApplication.getAppComponent().imageLoadMetricsProfiler();
        ImageLoader.ImageType imageType = argbImageLoader.getImageType();
        // Nothing is logged when the ARGB loader has no image type or the data is not a MediaItem.
        if (imageType == null || !(data instanceof MediaItem)) {
            return;
        }
        MediaItem mediaItem = (MediaItem) data;
        // Only the visible event records whether the full-resolution image had already loaded.
        if (isVisibleToUser) {
            imageLoadMetricsProfiler.onVisible(
                    mediaItem.getItemId(),
                    argbImageLoader.getLoaderId(),
                    imageType,
                    mediaItem.getWidth(),
                    mediaItem.getHeight(),
                    isFullResImageLoaded());
        } else {
            imageLoadMetricsProfiler.onHidden(
                    mediaItem.getItemId(),
                    argbImageLoader.getLoaderId(),
                    imageType,
                    mediaItem.getWidth(),
                    mediaItem.getHeight());
        }
    }
}
