/*
 * Wraps Glide to load bitmaps for a generic model into image views, custom targets, blocking
 * futures and downloaded files, with metrics listeners attached. Most loads follow one path:
 * buildBaseRequest creates the request and the shared template options are cloned. Placeholder,
 * error, size and priority are then set on the clone. prepImageLoad attaches the listener, runs
 * the subclass hook and fires onLoadStarted before into() or preload() starts the request.
 * Per-view loads use a CompositeExtendedRequestListener that combines the display-metrics
 * listener, the caller's listener and the loader's own listener. loaderId tags this loader's loads
 * so the profiler can tell its entries apart from other loaders'.
 */
package com.amazon.gallery.framework.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.handlers.ProgressListener;
import com.amazon.gallery.foundation.image.Dimension;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

/*
* Wrapper class for Glide image loader.
* Glide website - http://bumptech.github.io/glide/
*/
@SuppressWarnings("unchecked, unused")
public class ImageLoader<ModelType> {
    public static final String TAG = ImageLoader.class.getName();
    /**
     * Template options, cloned in the constructor and again for every request, so per-call
     * placeholder, error, size or priority changes never reach the template.
     */
    public final RequestOptions requestOptions;
    /**
     * Built with this loader's id, profiler and image type; it is part of every composite
     * listener.
     */
    public final DisplayMetricsListener<ModelType, Bitmap> displayMetricsListener;
    /**
     * Loader-wide listener included in every composite listener; may be null.
     */
    public final ExtendedRequestListener<ModelType, Bitmap> requestListener;
    public final DownloadMetricsListener downloadMetricsListener;
    /**
     * Null when the no-argument constructor is used.
     */
    public ImageType imageType;
    /**
     * -1 means no error drawable; loadImage and notifyOfLoadFailure check for it.
     */
    public int errorResId;
    public int placeholderResId;
    /**
     * Formatted as "<class name>.<hashCode>"; the metrics listener passes it on so the profiler
     * only removes entries created by this loader.
     */
    public String loaderId;

    public ImageLoader() {
        // No image type, the default placeholder, no error drawable, and a disk cache that keeps
        // only the transformed resource.
        this(null, R.drawable.placeholder, -1, new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE));
    }

    public ImageLoader(ImageType imageType, int placeholderResId, int errorResId,
                       RequestOptions requestOptions) {
        this(imageType, placeholderResId, errorResId, requestOptions, null);
    }

    public ImageLoader(ImageType imageType, int placeholderResId, int errorResId,
                       RequestOptions requestOptions, ExtendedRequestListener<ModelType, Bitmap> requestListener) {
        this.imageType = imageType;
        this.requestOptions = requestOptions.clone();
        this.errorResId = errorResId;
        this.placeholderResId = placeholderResId;
        // Must be set before the listeners below, which are built with it.
        this.loaderId = String.format(Locale.US, "%s.%s", getClass().getName(), hashCode());
        final ImageLoadMetricsProfiler imageLoadMetricsProfiler = PhotosApplication.getAppComponent()
                .imageLoadMetricsProfiler();
        this.displayMetricsListener = new DisplayMetricsListener<>(loaderId, imageLoadMetricsProfiler, imageType);
        this.downloadMetricsListener = new DownloadMetricsListener(imageLoadMetricsProfiler);
        this.requestListener = requestListener;
    }

    public Target<Bitmap> loadImage(ModelType item, ExtendedRequestListener<ModelType, Bitmap> requestListener,
                                    ImageView target, int version, Priority priority) {
        // Priority overload; it uses the loader's placeholder and error ids and leaves the size
        // unset.
        return loadImage(item, requestListener, target, version, placeholderResId, errorResId, null, priority);
    }

    public Target<Bitmap> loadImage(ModelType item, ExtendedRequestListener<ModelType, Bitmap> requestListener,
                                    ImageView target, int version) {
        return loadImage(item, requestListener, target, version, placeholderResId);
    }

    /**
     * Loads an image with a specific requested {@link Dimension} parameters
     */
    public Target<Bitmap> loadImage(ModelType item, ExtendedRequestListener<ModelType, Bitmap> requestListener,
                                    ImageView target, Dimension size, int version) {
        return loadImage(item, requestListener, target, version, placeholderResId, errorResId, size, null);
    }

    /**
     * Load image with modified placeholder resource
     */
    public Target<Bitmap> loadImage(final ModelType item, ExtendedRequestListener<ModelType, Bitmap> requestListener,
                                    ImageView target, int version, Drawable placeholder) {
        // Unlike the overload that ends the chain below, this one performs no null-target,
        // null-item or activity-state checks before starting the load.
        final RequestBuilder<Bitmap> requestBuilder = buildBaseRequest(item, getViewContext(target));
        final RequestOptions options = requestOptions.clone().placeholder(placeholder).error(errorResId);
        final ExtendedRequestListener<ModelType, Bitmap> listener =
                new CompositeExtendedRequestListener<>(displayMetricsListener, requestListener, this.requestListener);
        final RequestBuilder<Bitmap> bitmapRequestBuilder =
                prepImageLoad(requestBuilder, options, item, listener, version, null);
        final Target<Bitmap> loadTarget = getLoadTarget(target);
        bitmapRequestBuilder.into(loadTarget);
        return loadTarget;
    }

    /**
     * Load image with modified placeholder resource
     */
    public Target<Bitmap> loadImage(ModelType item, ExtendedRequestListener<ModelType, Bitmap> requestListener,
                                    ImageView target, int version, int placeholderResId) {
        return loadImage(item, requestListener, target, version, placeholderResId, errorResId);
    }

    /**
     * Load image with modified placeholder and errror resources
     */
    public Target<Bitmap> loadImage(ModelType item, ExtendedRequestListener<ModelType, Bitmap> requestListener,
                                    ImageView target, int version, int placeholderResId, int errorResId) {
        return loadImage(item, requestListener, target, version, placeholderResId, errorResId, null, null);
    }

    /**
     * Load image with modified placeholder and errror resources, a specified target size, and a priority for execution
     */
    public Target<Bitmap> loadImage(ModelType item, ExtendedRequestListener<ModelType, Bitmap> requestListener,
                                    ImageView target, int version, int placeholderResId, int errorResId, Dimension size,
                                    Priority priority) {
        // A null target logs a warning and returns null without notifying any listener.
        final Target<Bitmap> loadTarget = target != null ? getLoadTarget(target) : null;

        if (loadTarget == null) {
            // In this case there is no target to load the image into, so return.
            GLogger.w(TAG, "No target to load image into");
            return null;
        } else if (item == null) {
            // Notify listener and target of this load failure.
            notifyOfLoadFailure(requestListener, loadTarget, item, errorResId);
            return loadTarget;
        }

        final Context requestContext;
        if (target == null) {
            requestContext = getContext();
        } else {
            requestContext = getViewContext(target);
        }

        //if supplied with a detached activity, return
        if (requestContext instanceof Activity) {
            final Activity activity = (Activity) requestContext;
            if (activity.isFinishing() || activity.isDestroyed()) return null;
        }

        final RequestBuilder<Bitmap> requestBuilder;
        if (target == null) {
            requestBuilder = buildBaseRequest(item, requestContext);
        } else {
            // Passing the view ties the request to the lifecycle of the screen that holds the
            // view.
            requestBuilder = buildBaseRequest(item, target);
        }

        final RequestOptions options = requestOptions.clone();
        // The -1 sentinels keep whatever the template sets; a 200x100 Dimension forces
        // override(200, 100) on the decoded bitmap.
        if (placeholderResId != -1) options.placeholder(placeholderResId);
        if (errorResId != -1) options.error(errorResId);
        if (size != null) options.override(size.getWidth(), size.getHeight());

        final ExtendedRequestListener<ModelType, Bitmap> listener =
                new CompositeExtendedRequestListener<>(displayMetricsListener, requestListener, this.requestListener);
        final RequestBuilder<Bitmap> bitmapRequestBuilder = prepImageLoad(requestBuilder, options, item, listener,
                version, priority);

        // A new BitmapImageViewTarget is created per call, and Glide replaces any earlier request
        // recorded on the same view.
        bitmapRequestBuilder.into(loadTarget);
        return loadTarget;
    }

    /**
     * Notify listener and target of load failure.
     */
    public final void notifyOfLoadFailure(ExtendedRequestListener<ModelType, Bitmap> listener, Target<Bitmap> target,
                                          ModelType item, int errorResId) {
        final String msg = "Null item (model) provided.";
        if (listener != null) {
            // A failing listener is caught and logged so the target is still notified below.
            try {
                listener.onLoadFailed(new GlideException(msg), item, target, false);
            } catch (Exception e) {
                GLogger.wx(TAG, "Error while notifying listener of failed load due to null item (model).", e);
            }
        }

        try {
            if (errorResId != -1) {
                // The error drawable is resolved with the application context, not the view's
                // context.
                target.onLoadFailed(getContext().getDrawable(errorResId));
            } else {
                target.onLoadFailed(null);
            }
        } catch (Exception e) {
            GLogger.wx(TAG, "Error while notifying target of failed load due to null item (model).", e);
        }
    }

    /**
     * Load image with Color int fallback.
     */
    public Target<Bitmap> loadImageWithColorIntFallback(final ModelType item, ExtendedRequestListener<ModelType, Bitmap> requestListener,
                                                        ImageView target, int version, int colorInt) {
        // A null target returns null; the item is not checked for null here.
        if (target == null) {
            GLogger.w(TAG, "No target to load image into");
            return null;
        }

        final Context requestContext;
        if (target == null) {
            requestContext = getContext();
        } else {
            requestContext = getViewContext(target);
        }

        //if supplied with a detached activity, return
        if (requestContext instanceof Activity) {
            final Activity activity = (Activity) requestContext;
            // Only a destroyed activity stops this load; a finishing one still proceeds.
            if (activity.isDestroyed()) return null;
        }

        final RequestBuilder<Bitmap> requestBuilder = buildBaseRequest(item, requestContext);
        // The color drawable becomes the error image, and the loader's error id is not used here.
        final RequestOptions options = requestOptions.clone().error(new ColorDrawable(colorInt));
        if (placeholderResId != -1) options.placeholder(placeholderResId);

        final ExtendedRequestListener<ModelType, Bitmap> listener =
                new CompositeExtendedRequestListener<>(displayMetricsListener, requestListener, this.requestListener);

        final RequestBuilder<Bitmap> bitmapRequestBuilder =
                prepImageLoad(requestBuilder, options, item, listener, version, null);
        final Target<Bitmap> loadTarget = getLoadTarget(target);
        bitmapRequestBuilder.into(loadTarget);
        return loadTarget;
    }

    public Target<Bitmap> preloadImage(ModelType item, ExtendedRequestListener<ModelType, Bitmap> requestListener, int version) {
        // Uses the application context, so the preload is not tied to any screen. The caller's
        // listener is passed directly, without the display-metrics listener, and a null listener
        // skips onLoadStarted.
        final RequestBuilder<Bitmap> requestBuilder = buildBaseRequest(item, getContext());
        final RequestOptions options = requestOptions.clone();
        final RequestBuilder<Bitmap> bitmapRequestBuilder =
                prepImageLoad(requestBuilder, options, item, requestListener, version, Priority.LOW);
        return bitmapRequestBuilder.preload();
    }

    @SuppressLint("CheckResult")
    public final RequestBuilder<Bitmap> prepImageLoad(RequestBuilder<Bitmap> requestBuilder, RequestOptions options,
                                                      ModelType item, ExtendedRequestListener<ModelType, Bitmap> listener, int version, Priority priority) {
        requestBuilder.listener(listener);
        if (priority != null) {
            options.priority(priority);
        }
        // The hook runs before apply so any options it changes are included in the apply below.
        appendAdditionalParameters(version, item, requestBuilder, options);
        requestBuilder.apply(options);
        if (listener != null) {
            // Fires before the caller starts the request with into() or preload().
            listener.onLoadStarted(item);
        }
        return requestBuilder;
    }

    public RequestBuilder<Bitmap> buildBaseRequest(ModelType item, Context context) {
        return Glide.with(context).asBitmap().load(item);
    }

    public RequestBuilder<Bitmap> buildBaseRequest(ModelType item, View target) {
        return Glide.with(target).asBitmap().load(item);
    }

    /**
     * Load image into the given target
     */
    public void loadTarget(ModelType item, ExtendedRequestListener<ModelType, Bitmap> requestListener,
                           Target<Bitmap> target, int version) {
        final ExtendedRequestListener<ModelType, Bitmap> listener =
                new CompositeExtendedRequestListener<>(displayMetricsListener, requestListener, this.requestListener);
        // Uses the application context and the plain template, with no per-call placeholder or
        // error changes.
        prepImageLoad(buildBaseRequest(item, getContext()), requestOptions.clone(), item, listener, version, null)
                .into(target);
    }

    public void cancelLoad(View target, Target<?> loadTarget, ModelType item) {
        // Nothing is cleared unless both the view and its load target are given.
        if (target == null || loadTarget == null) return;
        GlideUtils.safeClear(target, loadTarget);
        if (item != null) {
            // The display-metrics listener learns of the cancellation only when the item is known.
            displayMetricsListener.onLoadCancelled(item);
        }
    }

    /**
     * Hook for subclasses to append additional parameters to a <code>RequestBuilder</code>.
     * By default this method is no-op
     *
     * @param version of the item, or -1 when there is none
     * @param item    data model
     * @param builder the <code>RequestBuilder</code> for which the parameters are appended
     * @param options the <code>RequestOptions</code> to which the parameters are applied
     */
    public void appendAdditionalParameters(int version, ModelType item, RequestBuilder<?> builder, RequestOptions options) {
    }

    @SuppressLint("CheckResult")
    public Bitmap decodeImage(Context context, ModelType model, int width, int height) {
        return decodeImage(context, model, width, height, false);
    }

    @SuppressLint("CheckResult")
    public Bitmap decodeImage(Context context, ModelType model, int width, int height,
                              boolean overrideDisallowHardwareConfig) {
        // Only the display-metrics listener is attached; no caller listener is involved.
        final RequestBuilder<Bitmap> requestBuilder = buildBaseRequest(model, context).listener(displayMetricsListener);

        try {
            final RequestOptions options = requestOptions.clone();
            if (overrideDisallowHardwareConfig) {
                // Only this call's copy of the options disallows hardware bitmaps.
                options.disallowHardwareConfig();
            }
            requestBuilder.apply(options);
            // Blocks the calling thread until the bitmap is decoded; interruption or a load
            // failure is logged and the method returns null.
            return requestBuilder.submit(width, height).get();
        } catch (InterruptedException | ExecutionException e) {
            GLogger.ex(TAG, "An unexpected exception occurred while loading bitmap.", e);
            if (e.getCause() != null) {
                GLogger.ex(TAG, "Caused by:", e.getCause());
            }
        }

        return null;
    }

    public File downloadImage(Context context, ModelType model, ProgressListener progressListener) {
        // In Glide, Integer.MIN_VALUE for both sides is Target.SIZE_ORIGINAL, which requests the
        // full-size source.
        return downloadImage(context, model, Integer.MIN_VALUE, Integer.MIN_VALUE, progressListener);
    }

    public File downloadImage(Context context, ModelType model, int width, int height,
                              ProgressListener progressListener) {
        if (progressListener != null) {
            // The progress listener is registered, keyed by the model, before the download starts.
            PhotosApplication.getAppComponent().getNetworkProgressListener()
                    .put(model, progressListener);
        }

        final RequestBuilder<File> requestBuilder = Glide.with(context)
                .downloadOnly()
                .load(model)
                .listener(downloadMetricsListener);

        final RequestOptions options = new RequestOptions();
        // -1 is the hook's "no version" value.
        appendAdditionalParameters(-1, model, requestBuilder, options);
        final FutureTarget<File> futureTarget = requestBuilder.apply(options).submit(width, height);
        try {
            return futureTarget.get();
        } catch (InterruptedException | ExecutionException e) {
            GLogger.ex(TAG, "Failed to download file", e);
        } finally {
            // Clearing in finally releases the future's resources whether the download succeeded
            // or not.
            GlideUtils.safeClear(context, futureTarget);
        }
        return null;
    }

    public Target<Bitmap> getLoadTarget(ImageView target) {
        // Subclasses can override this to supply a different target type.
        return new BitmapImageViewTarget(target);
    }

    public Context getViewContext(View target) {
        Context context = target.getContext();
        if (context == null) {
            // Fails fast instead of handing a null context to Glide.
            throw new IllegalArgumentException("Context associated with ImageView cannot be null");
        }
        return context;
    }

    public final ImageType getImageType() {
        return imageType;
    }

    public Context getContext() {
        // The application context is used wherever no view is available.
        return PhotosApplication.getAppComponent().getAppContext();
    }

    public String getLoaderId() {
        return loaderId;
    }

    public enum ImageType {
        Thumbnail,
        Hero,
        SingleView,
        Slideshow,
        Screensaver,
        Banner,
        ListGroup,
        GroupMedia,
        GroupTag,
        ReactionThumbnail,
        GroupMemberThumbnail,
        GroupSingleView
    }
}
