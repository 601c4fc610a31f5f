/*
 * Shows one photo (a MediaItem or a Uri) and loads it in stages: a thumbnail into thumbImage, then
 * a default-quality or an ARGB image into photoView, chosen by whether the fragment is visible to
 * the user. The three load listeners set the thumbnailLoaded, defaultLoaded, argbLoaded and
 * loadFailed flags and the inherited loadComplete. onTransitionFinished and
 * onThumbnailLoadFinished read those flags to pick the next stage. Each time a full image is
 * shown, displayPhotoView hides the thumbnail and attachPhotoView wires pinch zoom plus a
 * TouchSwipeDetector that only acts near scale 1. The data and loaders must be set through
 * newInstance or setupFragment before the view is created and resumed, because the load methods
 * read them.
 */
package com.amazon.gallery.framework.ui.singleview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.glide.ExtendedRequestListener;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.framework.ui.utils.TransitionSafePhotoViewAttacher;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Fragment for displaying a single photo item
 *
 * @param <T> The type of content to be loaded, either {@link android.net.Uri} or {@link MediaItem}.
 */
public class PhotoFragment<T> extends ContentTransitionFragment<T> {
    public static final String TAG = PhotoFragment.class.getName();

    /**
     * May be null. Both argbLoad and cancelImageLoading check for that. On the Uri path this holds
     * the same loader instance as defaultImageLoader.
     */
    public ImageLoader<T> argbImageLoader;
    public ImageLoader<T> defaultImageLoader;

    public ImageView thumbImage;
    /**
     * Glide target returned by thumbnailLoad, kept so cancelImageLoading can cancel an unfinished
     * thumbnail request.
     */
    public Target<Bitmap> thumbImageTarget;

    public ImageView photoView;
    /**
     * Overwritten by whichever of defaultLoad or argbLoad ran last. Because of this,
     * cancelImageLoading cancels it through both loaders.
     */
    public Target<Bitmap> photoViewTarget;
    public TransitionSafePhotoViewAttacher photoViewAttacher;

    /**
     * Passed to every loadImage call. Only the MediaItem path sets it, so Uri fragments keep 0.
     */
    public int position;

    /*
    The following four variable are used to distinguish the current state of the fragment
     */
    // Indicates if the thumbnail is loaded
    public boolean thumbnailLoaded = false;
    // Indicates if defaultImage is loaded
    public boolean defaultLoaded = false;
    // Indicates if the ARGB image is loaded
    public boolean argbLoaded = false;
    // Indicates if the image failed to load
    public boolean loadFailed = false;

    /**
     * Mirrors the attacher's zoom. It is reapplied when attachPhotoView recreates the attacher,
     * read by the swipe detector to gate swipes, and reset to 1 when the fragment is hidden.
     */
    public float currentScale = 1.0f;

    /**
     * Failure and success both continue to onThumbnailLoadFinished, so a failed thumbnail still
     * leads to the full-size load. Only success sets thumbnailLoaded. Returning false lets Glide
     * deliver the result to the target as usual.
     */
    public final ExtendedRequestListener<T, Bitmap> thumbnailLoadListener =
            new ExtendedRequestListener<T, Bitmap>() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model,
                                    Target<Bitmap> target, boolean isFirstResource) {
            GLogger.e(TAG, "Thumbnail loading failed for model");
            onThumbnailLoadFinished();
            return false;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                       DataSource dataSource, boolean isFirstResource) {
            thumbnailLoaded = true;
            onThumbnailLoadFinished();
            return false;
        }

        @Override
        public void onLoadStarted(T item) {
            setLoading(true);
            checkNetworkStatus(true);
        }
    };

    /**
     * On failure, loadComplete is cleared and loadFailed is set, but photoView is still displayed
     * and the zoom handling is still attached.
     */
    public final ExtendedRequestListener<T, Bitmap> defaultLoadListener =
            new ExtendedRequestListener<T, Bitmap>() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model,
                                    Target<Bitmap> target, boolean isFirstResource) {
            GLogger.e(TAG, "Default image loading failed for model");
            loadComplete = false;
            loadFailed = true;
            setLoading(false);
            checkNetworkStatus(false);
            displayPhotoView();
            return false;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                       DataSource dataSource, boolean isFirstResource) {
            // Setting thumbnailLoaded here too keeps onTransitionFinished from restarting the
            // thumbnail stage after a full image is already showing.
            thumbnailLoaded = true;
            defaultLoaded = true;
            loadComplete = true;
            setLoading(false);
            checkNetworkStatus(true);
            displayPhotoView();
            // Must follow displayPhotoView, which creates the onTouchSwipeDetector this writes the
            // bitmap's width and height into.
            setDimensionsForGestureListener(resource.getWidth(), resource.getHeight());
            // Upgrades to ARGB only when the fragment is visible. A hidden page stops at the
            // default image until onTransitionFinished runs while it is visible.
            if (getUserVisibleHint()) {
                argbLoad();
            }
            return false;
        }

        @Override
        public void onLoadStarted(T item) {
            setLoading(true);
            checkNetworkStatus(true);
        }
    };

    /**
     * On failure, loadComplete and the views are left as they are, so a default image already on
     * screen stays visible.
     */
    public final ExtendedRequestListener<T, Bitmap> argbLoadListener = new ExtendedRequestListener<T, Bitmap>() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model,
                                    Target<Bitmap> target, boolean isFirstResource) {
            GLogger.e(TAG, "ARGB image loading failed for model");
            loadFailed = true;
            setLoading(false);
            checkNetworkStatus(false);
            return false;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                       DataSource dataSource, boolean isFirstResource) {
            // Setting all three flags makes every branch of onTransitionFinished do nothing from
            // now on.
            thumbnailLoaded = true;
            defaultLoaded = true;
            argbLoaded = true;
            loadComplete = true;
            setLoading(false);
            checkNetworkStatus(true);
            displayPhotoView();
            setDimensionsForGestureListener(resource.getWidth(), resource.getHeight());
            return false;
        }

        @Override
        public void onLoadStarted(T item) {
            setLoading(true);
            checkNetworkStatus(true);
        }
    };

    public final PhotoViewAttacher.OnViewTapListener onViewTapListener =
            (view, x, y) -> toggleFullScreen();

    /**
     * Keeps currentScale in step with the attacher. Zooming out below 0.8, for example pinching
     * from 1.0 to 0.75, calls the activity's back press and leaves the single view.
     */
    public final PhotoViewAttacher.OnMatrixChangedListener onMatrixChangedListener =
            new PhotoViewAttacher.OnMatrixChangedListener() {
        @Override
        public void onMatrixChanged(RectF rect) {
            currentScale = photoViewAttacher.getScale();
            if (currentScale < 0.8f && getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    };

    /**
     * Creates a new photo fragment with the given media item
     *
     * @param mediaItem The media item to be displayed
     * @param transitionImageLoader The image loader to load the thumb image of the
     *                              media item during transition
     * @param imageLoader The image loader to load the media item
     * @param argbImageLoader The image loader to load an high fidelity image of the
     *                        media item
     * @param onSwipeListener The swipe listener for handling swipe gestures
     * @param position The position of the media item in the fragment pager
     */
    public static PhotoFragment<MediaItem> newInstance(MediaItem mediaItem,
                                                       ImageLoader<MediaItem> transitionImageLoader,
                                                       ImageLoader<MediaItem> imageLoader,
                                                       ImageLoader<MediaItem> argbImageLoader,
                                                       TouchSwipeDetector.OnSwipeListener onSwipeListener,
                                                       int position, String transitionName) {
        // Delegates to the six-argument overload and then adds the swipe listener, which that
        // overload never sets. TouchSwipeDetector.onTouch returns false for every event while its
        // listener is null.
        PhotoFragment<MediaItem> mediaItemPhotoFragment = newInstance(
                mediaItem, transitionImageLoader, imageLoader, argbImageLoader, position, transitionName);
        mediaItemPhotoFragment.setOnSwipeListener(onSwipeListener);
        return mediaItemPhotoFragment;
    }

    public static PhotoFragment<MediaItem> newInstance(MediaItem mediaItem,
                                                       ImageLoader<MediaItem> transitionImageLoader,
                                                       ImageLoader<MediaItem> imageLoader,
                                                       ImageLoader<MediaItem> argbImageLoader,
                                                       int position, String transitionName) {
        PhotoFragment<MediaItem> mediaItemPhotoFragment = new PhotoFragment<>();
        setupFragment(mediaItemPhotoFragment, mediaItem, transitionImageLoader, imageLoader,
                argbImageLoader, position, transitionName);
        return mediaItemPhotoFragment;
    }

    /**
     * Creates a new photo fragment with the given uri.
     *
     * @param uri The uri to be displayed
     * @param imageLoader The image loader to load the media item
     */
    public static PhotoFragment<Uri> newInstance(Uri uri, ImageLoader<Uri> imageLoader) {
        // Defaults isLocalContent to true.
        return newInstance(uri, imageLoader, true);
    }

    public static PhotoFragment<Uri> newInstance(Uri uri, ImageLoader<Uri> imageLoader, boolean isLocalContent) {
        PhotoFragment<Uri> uriPhotoFragment = new PhotoFragment<>();
        setupFragment(uriPhotoFragment, uri, imageLoader, isLocalContent);
        return uriPhotoFragment;
    }

    public static void setupFragment(PhotoFragment<MediaItem> fragment,
                                     MediaItem mediaItem,
                                     ImageLoader<MediaItem> transitionImageLoader,
                                     ImageLoader<MediaItem> imageLoader,
                                     ImageLoader<MediaItem> argbImageLoader,
                                     int position, String transitionName) {
        fragment.setData(mediaItem);
        fragment.setTransitionImageLoader(transitionImageLoader);
        fragment.setDefaultImageLoader(imageLoader);
        fragment.setArgbImageLoader(argbImageLoader);
        fragment.setPosition(position);
        // Whether the item is local is derived from the item itself rather than passed in.
        fragment.setLocalContent(MediaItemUtil.isLocalMediaItem(mediaItem));
        fragment.setTransitionName(transitionName);
    }

    /**
     * One loader serves the transition, default and ARGB stages alike. No position or transition
     * name is set on this path.
     */
    public static void setupFragment(PhotoFragment<Uri> fragment, Uri uri, ImageLoader<Uri> imageLoader,
                                     boolean isLocalContent) {
        fragment.setData(uri);
        fragment.setTransitionImageLoader(imageLoader);
        fragment.setArgbImageLoader(imageLoader);
        fragment.setDefaultImageLoader(imageLoader);
        fragment.setLocalContent(isLocalContent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.single_photo_fragment, container, false /* attachToRoot */);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.thumbImage = view.findViewById(R.id.thumb_image);

        this.photoView = view.findViewById(R.id.photo_view);
        // Tags photoView with the item's name. Uri content gets a null tag.
        if (this.data instanceof MediaItem) {
            this.photoView.setTag(R.id.item_name_tag_id, ((MediaItem) this.data).getName());
        } else {
            this.photoView.setTag(R.id.item_name_tag_id, null);
        }


        // thumbImage is the view the content transition animates, and it is filled by
        // loadTransitionImage.
        setTransitionImageView(thumbImage);

        if (isTransitionSupported()) {
            loadTransitionImage();
        } else {
            // Without transition support no image load is awaited, so any postponed enter
            // transition is started right away.
            ActivityCompat.startPostponedEnterTransition(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the loading chain only when no transition is pending. Otherwise onResume starts
        // nothing and waits for onTransitionFinished to be called.
        if (!this.isAwaitingTransition()) {
            this.onTransitionFinished();
        }
    }

    @Override
    public void onFragmentHidden() {
        super.onFragmentHidden();
        if (this.photoViewAttacher != null) {
            // Cancel zoom.
            this.currentScale = 1.0f;
            // Resetting to 1.0 also puts the page back inside the 0.8–1.2 range in which swipes
            // are accepted.
            this.photoViewAttacher.setScale(currentScale);
        }
    }

    @Override
    public void onBackButtonPressed() {

    }

    // Destroying a photo fragment will also cancel any outstanding image loads via Glide.
    @Override
    public void onDestroy() {
        // Once the field is null, the touch wrapper built in attachPhotoView stops forwarding
        // events to the attacher.
        if (this.photoViewAttacher != null) {
            this.photoViewAttacher.setOnScaleChangeListener(null);
            this.photoViewAttacher.cleanup();
            this.photoViewAttacher = null;
        }
        this.cancelImageLoading();
        super.onDestroy();
    }

    /**
     * Does nothing once loadComplete is true. Otherwise it cancels the thumbnail through
     * transitionImageLoader. It cancels photoViewTarget through both the default and ARGB loaders,
     * since either may have issued it.
     */
    public final void cancelImageLoading() {
        if (!loadComplete) {
            if (this.thumbImageTarget != null ) {
                this.transitionImageLoader.cancelLoad(this.thumbImage, this.thumbImageTarget, this.data);
            }
            if (this.photoViewTarget != null) {
                if (this.defaultImageLoader != null) {
                    this.defaultImageLoader.cancelLoad(this.photoView, this.photoViewTarget, this.data);
                }
                if (this.argbImageLoader != null) {
                    this.argbImageLoader.cancelLoad(this.photoView, this.photoViewTarget, this.data);
                }
            }
        }
    }

    @Override
    public boolean isLoadComplete() {
        return this.loadComplete;
    }

    /**
     * Runs on every displayPhotoView, so it can run twice, first for the default image and then
     * for the ARGB image. The old attacher is cleaned up first, and currentScale is reapplied so
     * the zoom level carries over to the new attacher.
     */
    public void attachPhotoView() {
        if (this.photoViewAttacher != null) {
            this.photoViewAttacher.cleanup();
        }
        this.photoViewAttacher = new TransitionSafePhotoViewAttacher(this.photoView, true);
        this.photoViewAttacher.setScale(this.currentScale);
        this.photoViewAttacher.setOnViewTapListener(this.onViewTapListener);
        this.photoViewAttacher.setOnMatrixChangeListener(this.onMatrixChangedListener);

        TransitionSafePhotoViewAttacher temp = this.photoViewAttacher;
        temp.getIPhotoViewImplementation();
        // The attacher doubles as the photo view's touch listener. The wrapper below forwards
        // events to it.
        final View.OnTouchListener photoViewTouchListener = (View.OnTouchListener) temp;
        // Replaces any earlier detector, which is why view dimensions must be set again after each
        // attach. The overrides accept swipes only between scale 0.8 and 1.2, so at a zoom of 2.0
        // the base onTouch returns false at once.
        this.onTouchSwipeDetector = new TouchSwipeDetector(photoView.getContext(), this.onSwipeListener, photoView) {
            @Override
            public float getScale() {
                return currentScale;
            }

            @Override
            public boolean isValidScale(float scale) {
                return scale >= 0.8f && scale <= 1.2f;
            }

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The swipe logic always runs first. Unless onTouchEvent consumes the event, or
                // the attacher is null or cleaning up, the attacher also receives the event and
                // its result is returned instead of the swipe result.
                boolean consumed = super.onTouch(view, event);
                // Hand the event to the photo view attacher unless the fragment handled it
                if (!onTouchEvent(event) && photoViewAttacher != null && !photoViewAttacher.hasStartedCleanUp()) {
                    return photoViewTouchListener.onTouch(view, event);
                }
                return consumed;

            }
        };

        // Set on photoView, the same view the detector moves, so swipe and zoom share one
        // listener.
        this.photoView.setOnTouchListener(this.onTouchSwipeDetector);
    }

    /**
     * Loads into thumbImage with the transition loader. Its listener then moves on to the
     * full-size stage.
     */
    public void thumbnailLoad() {
        this.thumbImageTarget = this.transitionImageLoader.loadImage(this.data, this.thumbnailLoadListener,
                this.thumbImage, this.position);
    }

    public final void defaultLoad() {
        this.photoViewTarget = this.defaultImageLoader.loadImage(
                this.data, this.defaultLoadListener, this.photoView, this.position);
    }

    /**
     * Skipped when the activity is null or destroyed, or when there is no ARGB loader. photoView's
     * current drawable is passed along with the request.
     */
    public void argbLoad() {
        if (isValidActivity(getActivity()) && this.argbImageLoader != null) {
            this.photoViewTarget = this.argbImageLoader.loadImage(this.data, this.argbLoadListener,
                    this.photoView, this.position, this.photoView.getDrawable());
        }
    }

    /**
     * Activity.isDestroyed needs API 17.
     */
    @TargetApi(17)
    public final boolean isValidActivity(Activity activity) {
        return activity != null && !activity.isDestroyed();
    }

    /**
     * Collapses the thumbnail to 1×1 and hides it, then shows photoView and attaches zoom and
     * swipe handling. Runs after each successful default or ARGB load and after a failed default
     * load.
     */
    public final void displayPhotoView() {
        this.thumbImage.getLayoutParams().height = 1;
        this.thumbImage.getLayoutParams().width = 1;
        this.thumbImage.setVisibility(View.GONE);
        this.photoView.setVisibility(View.VISIBLE);
        attachPhotoView();
    }

    /**
     * Requires onTouchSwipeDetector to exist, so it must be called after attachPhotoView.
     */
    public final void setDimensionsForGestureListener(int width, int height) {
        this.onTouchSwipeDetector.setViewWidth(width);
        this.onTouchSwipeDetector.setViewHeight(height);
    }

    public void setDefaultImageLoader(ImageLoader<T> defaultImageLoader) {
        this.defaultImageLoader = defaultImageLoader;
    }

    public void setArgbImageLoader(ImageLoader<T> argbImageLoader) {
        this.argbImageLoader = argbImageLoader;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public View getDataView() {
        return this.photoView;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return this.position;
    }

    /**
     * Picks the next stage from the flags. With nothing loaded, it starts the thumbnail. When
     * visible without ARGB, it loads ARGB. When hidden without ARGB or default, it loads default.
     * For example, a page loaded to default quality while hidden gets ARGB when this runs while it
     * is visible. A failed thumbnail with no later full load leaves thumbnailLoaded false, so the
     * next call retries the thumbnail.
     */
    @Override
    public void onTransitionFinished() {
        if (!this.thumbnailLoaded) {
            this.loadComplete = false;
            this.thumbnailLoad();
        } else if (getUserVisibleHint() && !this.argbLoaded) {
            this.argbLoad();
        } else if (!getUserVisibleHint() && !this.argbLoaded) {
            if (!this.defaultLoaded) {
                this.defaultLoad();
            }
        }
    }

    /**
     * A visible page goes straight from thumbnail to ARGB and skips the default image. A hidden
     * page only loads the default image.
     */
    public void onThumbnailLoadFinished() {
        if (getUserVisibleHint()) {
            this.argbLoad();
        } else {
            this.defaultLoad();
        }
    }

    public boolean isThumbnailImageLoaded() {
        return this.thumbnailLoaded;
    }

    /**
     * True once either full-size stage has succeeded. A thumbnail alone does not count.
     */
    public boolean isFullResImageLoaded() {
        return this.defaultLoaded || this.argbLoaded;
    }
}
