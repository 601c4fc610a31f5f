package com.amazon.reactnative.views;

import android.widget.ImageView;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The React Native view of one media item of the library: an image view that shows the item's
 * thumbnail, found by its "nodeId" property.
 */
public class MediaItemViewManager extends SimpleViewManager<ImageView> {
    public static final String TAG = MediaItemViewManager.class.getName();
    public static final String REACT_CLASS = "APHMediaItemView";

    public final DataManager dataManager;
    public final Logger logger;
    public final ImageLoader<MediaItem> imageLoader = new ImageLoader<>();

    public MediaItemViewManager(final DataManager dataManager, final Logger logger) {
        this.dataManager = dataManager;
        this.logger = logger;
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public ImageView createViewInstance(final ThemedReactContext reactContext) {
        final ImageView imageView = new ImageView(reactContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    /**
     * The item is read from the database off the main thread, then its thumbnail is loaded into the
     * view; an unknown node leaves the view empty.
     */
    @ReactProp(name = "nodeId")
    public void setNodeId(final ImageView view, final String nodeId) {
        view.setImageDrawable(null);
        if (nodeId == null) {
            return;
        }
        view.setTag(nodeId);
        Maybe.fromCallable(() -> dataManager.mediaItemDao.getItemByNodeId(nodeId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mediaItem -> {
                    // The view may have been given another node while the item was read.
                    if (nodeId.equals(view.getTag())) {
                        imageLoader.loadImage(mediaItem, null, view, 0);
                    }
                }, e -> logger.e(TAG, "Failed to load media item " + nodeId, e),
                        () -> logger.w(TAG, "No media item for node " + nodeId));
    }
}
