/*
 * Shows photos cast from a sender device and prefetches their neighbours. loadImage wraps each
 * request in a FutureTask, cancels the previous one and runs the new one on a two-thread pool. The
 * task builds a drawable sized to the renderer's client area, installs it in the drawable list the
 * renderer draws from, and crossfades from the previous drawable. loadPhotoLock guards the
 * current-task swap and the drawable list, and the loading flag tracks whether a load is running.
 * cacheNextImage and cachePreviousImage fetch the right or left neighbour into the disk cache
 * through a time-ordered task processor, then warm its texture at the same fitted size the display
 * uses.
 */
package com.amazon.bueller.photos.whisperPlay;

import android.graphics.RectF;

import com.amazon.bueller.photos.gfx.TextureWarmer;
import com.amazon.bueller.photos.screensaver.MediaItemDrawablePlaceholder;
import com.amazon.bueller.photos.util.AssetUtils;
import com.amazon.bueller.photos.whisperPlay.renderer.WhisperplayDrawableList;
import com.amazon.bueller.photos.whisperPlay.renderer.WhisperplayRenderer;
import com.amazon.gallery.foundation.anim.DissolveAnim;
import com.amazon.gallery.foundation.gfx.ScaleMode;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.math.MathUtils;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.store.Asset;
import com.amazon.diskcache.DiskStore;
import com.amazon.gallery.framework.gallery.CloudTextureSource;
import com.amazon.gallery.framework.gallery.MediaItemDrawable;
import com.amazon.gallery.framework.gallery.MediaItemDrawableFactory;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.disk.ContentLoadCallback;
import com.amazon.gallery.framework.network.disk.NetworkStore;
import com.amazon.photos.services.AddPhoto;
import com.amazon.photos.services.Photo;
import com.amazon.photos.services.connection.client.ClientConnectionManager;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This class is responsible to
 * a) Use the {@link MediaItemDrawable} to render the cast image on the screen
 * b) Cache the neighbouring images using {@link NetworkStore#loadContent}
 *
 * This class is instantiated in {@link WhisperplayActivity}.
 *
 * Each call to {@link WhisperPlayImageWorker#loadImage(AddPhoto)} cancels the load still in progress, if any.
 */
public class WhisperPlayImageWorker {

    private static final String TAG = WhisperPlayImageWorker.class.getSimpleName();

    private final CloudTextureSource cloudTextureSource;
    private final DiskStore diskStore;
    private final NetworkStore networkStore;
    private final ReverseTimeOrderTaskProcessor reverseTimeOrderTaskProcessor;
    private final ClientConnectionManager prefetchConnectionManager;
    private final MediaItemDrawableFactory mediaItemDrawableFactory;
    private final WhisperplayDrawableList whisperplayDrawableList;
    private final WhisperplayRenderer renderer;
    private final WhisperPlayUtil whisperplayUtil;
    private final MediaItemDao mediaItemDao;
    /**
     * Written from a pool thread and read through isLoading from other threads; AtomicBoolean
     * makes each write visible to those readers.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Two threads let a newly submitted load start while an interrupted older one is still
     * unwinding.
     */
    private ExecutorService executorService = Executors.newFixedThreadPool(2);


    /**
     * Guards the swap and submission of currentTask and every write to the drawable list, so
     * installing a drawable cannot interleave with clearImages or with another load.
     */
    private final Object loadPhotoLock = new Object();
    /**
     * Volatile because the finally block in loadPhoto reads it without taking the lock.
     */
    private volatile FutureTask<Void> currentTask;

    /**
     * Runs inside the FutureTask built by loadImage and checks that FutureTask for cancellation
     * between its costly steps, stopping early when it has been cancelled.
     */
    private final class ImageLoaderTask implements Callable<Void> {

        private final AddPhoto addPhoto;

        /**
         * Must be set before the task runs; loadImage sets it before submitting, and a null here
         * would fail at the first isCancelled check.
         */
        private FutureTask<Void> parentTask;

        private ImageLoaderTask(AddPhoto addPhoto) {
            this.addPhoto = addPhoto;
        }

        public void setParentTask(FutureTask<Void> parentTask) {
            this.parentTask = parentTask;
        }

        @Override
        public Void call() throws Exception {
            return loadPhoto();
        }

        private Void loadPhoto() throws Exception {

            try {
                loading.set(true);
                Photo photo = addPhoto.photo;

                String url = null;

                // Any early return below still runs the finally block, so the loading flag is
                // reset on every path.
                if (WhisperPlayUtil.isPhoto(photo)) {
                    url = photo.getUrl();
                } else if (WhisperPlayUtil.isVideo(photo)){
                    // Videos are shown by their thumbnail
                    url = photo.getThumb_url();
                } else {
                    // Ignore this media.
                    GLogger.e(TAG, "Can't load media of unknown type %s", photo);
                    return null;
                }

                // First cancellation check, before any drawable exists, so there is nothing to
                // undo.
                if (parentTask.isCancelled()) {
                    return null;
                }
                // The sender's reported width and height go into the item and later drive
                // getDesiredDimension, which sizes the drawable.
                WhisperPlayPhoto whisperPlayPhoto = whisperplayUtil.getPhoto(url, ObjectID.parseString(photo.id), photo.getWidth(), photo.getHeight());

                MediaItemDrawable drawable = mediaItemDrawableFactory.createMediaItemDrawable(whisperPlayPhoto);

                drawable.setAlphaEnabled(true);
                drawable.setEnableBrightnesAnim();
                RectF clientArea = renderer.getClientArea();

                MediaItem mediaItem = drawable.getMediaItem();
                // Scale is reset to 1 on every axis so that only the rect below sets the drawn
                // size.
                drawable.setScale(1f, 1f, 1f);

                drawable.setRect(getDesiredDimension(mediaItem, clientArea));

                drawable.requestForTexture();

                // Second check: the drawable has been built and has asked for its texture but is
                // not yet in the list, so onHidden is called on it before giving up.
                if (parentTask.isCancelled()) {
                    drawable.onHidden();
                    return null;
                }

                MediaItemDrawable previousDrawable;
                // setDrawable and getPreviousDrawable run under one lock, so neither clearImages
                // nor another load can change the list between installing this drawable and
                // reading the previous one.
                synchronized (loadPhotoLock) {
                    whisperplayDrawableList.setDrawable(drawable);

                    previousDrawable = whisperplayDrawableList.getPreviousDrawable();
                }
                float[] prevPos = previousDrawable.getPos();
                float[] currentPos = drawable.getPos();

                // The two drawables get opposite small depth offsets, 0.02 and -0.02, so they do
                // not share one depth while both are drawn during the crossfade.
                previousDrawable.setPos(prevPos[0], prevPos[1], 0.02f);
                drawable.setPos(currentPos[0], currentPos[1], -0.02f);

                // check if the image is still in memory.. otherwise re-upload it again.
                if (previousDrawable.isTextureUnloaded()) {
                    previousDrawable.requestForTexture();
                }

                // Start state of the crossfade: the new drawable is fully transparent and the
                // previous one fully opaque.
                drawable.setAlpha(0.0f);
                previousDrawable.setAlpha(1.0f);

                // Third check: the drawable is already in the list but the crossfade has not
                // started, so onHidden is called on it and the animation is skipped.
                if (parentTask.isCancelled()) {
                    drawable.onHidden();
                    return null;
                }
                // Crossfader
                DissolveAnim anim = new DissolveAnim();
                // Dissolves from the previous drawable to the new one, with a duration argument of
                // 600.
                anim.setData(previousDrawable, drawable, 600);
                anim.start();
        } finally {
                // Skipped when loadImage has already replaced currentTask, so the flag stays true
                // for the newer load.
                if (currentTask == parentTask) {
                    loading.set(false);
                }
            }

            return null;
        }
    }


    /**
     * Builds a new task and FutureTask and links them. Under the lock it then cancels the previous
     * FutureTask with interruption, records the new one and submits it. After cleanup the pool is
     * shut down, so submit throws RejectedExecutionException.
     */
    public void loadImage(final AddPhoto addPhoto) {
        ImageLoaderTask imageLoaderTask = new ImageLoaderTask(addPhoto);
        FutureTask<Void> currentTask = new FutureTask<Void>(imageLoaderTask);
        // Linked before submission so the task can check its own FutureTask for cancellation.
        imageLoaderTask.setParentTask(currentTask);

        synchronized (loadPhotoLock) {
            if (this.currentTask != null) {
                // A FutureTask cancelled before it starts never runs; a running one is marked
                // cancelled and its thread interrupted, and loadPhoto stops at its next check.
                this.currentTask.cancel(true);
            }
            this.currentTask = currentTask;
            executorService.submit(this.currentTask);
        }

    }



    /**
     * Cancels the current load but leaves currentTask set; cancelling an already cancelled
     * FutureTask again has no effect.
     */
    public void stopImageLoading() {
        synchronized (loadPhotoLock) {
            if (currentTask != null) {
                currentTask.cancel(true);
            }
        }
    }



    /**
     * Creates its own drawable list and hands it to the renderer, so the renderer draws whatever
     * loads install in that list.
     */
    public WhisperPlayImageWorker(MediaItemDao mediaItemDao, DiskStore diskStore, NetworkStore networkStore,
                                  CloudTextureSource cloudTextureSource,
                                  final ReverseTimeOrderTaskProcessor reverseTimeOrderTaskProcessor,
                                  ClientConnectionManager prefetchConnectionManager,
                                  MediaItemDrawableFactory mediaItemDrawableFactory, WhisperplayRenderer renderer) {

        this.mediaItemDao = mediaItemDao;
        this.diskStore = diskStore;

        this.networkStore = networkStore;

        this.cloudTextureSource = cloudTextureSource;
        this.prefetchConnectionManager = prefetchConnectionManager;
        this.reverseTimeOrderTaskProcessor = reverseTimeOrderTaskProcessor;
        this.mediaItemDrawableFactory = mediaItemDrawableFactory;
        this.whisperplayDrawableList = new WhisperplayDrawableList();
        this.renderer = renderer;

        renderer.setDrawableList(whisperplayDrawableList);
        whisperplayUtil = new WhisperPlayUtil(mediaItemDao);
    }

    public void cleanup() {
        // Stops the pool from accepting new tasks; a task that is already running is not
        // interrupted and finishes.
        executorService.shutdown();
    }



    /**
     * Replaces the shown drawables with placeholders so that the image of the last playback is not shown again
     */
    public void clearImages() {
        // This writes slot 0 and slot 1 under loadPhotoLock, the same lock a load holds while it
        // installs its drawable.
        synchronized (loadPhotoLock) {
            whisperplayDrawableList.currentDrawables[0] = MediaItemDrawablePlaceholder.getPlaceholder();
            whisperplayDrawableList.currentDrawables[1] = MediaItemDrawablePlaceholder.getPlaceholder();
        }
    }

    public void cacheNextImage(AddPhoto addPhoto) {

        // A null right photo means there is no next neighbour, so nothing is fetched.
        if (addPhoto.getRightPhoto() != null) {
            cacheImage(addPhoto.deviceUUID, addPhoto.getRightPhoto());
        }
    }

    public void cachePreviousImage(AddPhoto addPhoto) {
        // A null left photo means there is no previous neighbour, so nothing is fetched.
        if (addPhoto.getLeftPhoto() != null) {
            cacheImage(addPhoto.deviceUUID, addPhoto.getLeftPhoto());
        }
    }

    /**
     * Use the network connection to download the image and cache it in the disk cache
     * @param photo - The photo object received from the photo cast.
     */
    private void cacheImage(final String deviceUuid, final Photo photo) {

        String url = null;

        // Built from the photo's own url field. For a photo without one, networkUrl is filled in
        // below from the sender before the download.
        WhisperPlayPhoto whisperPlayPhoto = whisperplayUtil.getPhoto(photo.url, ObjectID.parseString(photo.id), photo.getWidth(), photo.getHeight());

        // A null asset at the item's width and height means it is not on disk yet and must be
        // downloaded; otherwise its texture is only warmed.
        if (AssetUtils.getAsset(diskStore, whisperPlayPhoto, whisperPlayPhoto.getWidth(),
                whisperPlayPhoto.getHeight()) == null) {

            if (WhisperPlayUtil.isPhoto(photo)) {
                url = photo.getUrl();
                if (url == null) {
                    try {
                        // Asks the sender device for the URL. A null or empty answer, or a failed
                        // command, logs and abandons caching for this item.
                        url = prefetchConnectionManager.getPhotoUrl(deviceUuid, photo.getId());
                        if (url == null || url.isEmpty()){
                            GLogger.e(TAG, "null or empty url received from the sender. Aborting caching");
                            return;
                        }
                        whisperPlayPhoto.networkUrl = url;
                    } catch (ClientConnectionManager.CommandExecutionException e) {
                        GLogger.ex(TAG, "exception while retrieving the url for caching %s", e);
                        return;
                    }
                }
            } else if (WhisperPlayUtil.isVideo(photo)){
                // Videos are cached by their thumbnail
                whisperPlayPhoto.networkUrl = photo.thumb_url;
            } else {
                // Ignore this media.
                GLogger.e(TAG, "Not caching media %s of unknown type ", photo);
                return;
            }

            // The download is queued on the time-ordered processor, separate from the two-thread
            // load pool. On success the callback warms the texture; on failure it only logs.
            reverseTimeOrderTaskProcessor.submitTask(new TimePriorityTask(new Callable() {
                @Override
                public Object call() throws Exception {

                    networkStore.loadContent(whisperPlayPhoto, whisperPlayPhoto.getWidth(), whisperPlayPhoto.getHeight(),
                            ScaleMode.SCALE_TO_FIT, Asset.AssetType.JPG,
                            new ContentLoadCallback() {
                                public void onContentLoadSuccess() {
                                    GLogger.i(TAG, "content load successful. Warming up texture for %s", whisperPlayPhoto);
                                    preload(whisperPlayPhoto);
                                }

                                public void onContentLoadFailure() {
                                    GLogger.e(TAG, "exception while loading content from network for media item %s",
                                            whisperPlayPhoto);
                                }
                            }, false);
                    return null;
                }
            }));

        } else {
            preload(whisperPlayPhoto);
        }
    }

    /**
     * Creates a drawable that is not kept, only to get its texture resource and the fitted rect.
     * It then warms that texture at the rect's size, with fractions dropped by the int casts, so
     * 1439.6 by 1080.0 becomes 1439 by 1080.
     */
    private void preload(MediaItem mediaItem) {
        MediaItemDrawable drawable = mediaItemDrawableFactory.createMediaItemDrawable(mediaItem);
        RectF dimension = getDesiredDimension(drawable.getMediaItem(), renderer.getClientArea());

        TextureWarmer.warmUp(cloudTextureSource, drawable.getTextureReource(), (int) dimension.width(), (int) dimension.height());
    }

    /**
     * This is true only while a loadPhoto call is running. Overlapping tasks share the flag, and
     * only the most recent task clears it when it finishes.
     */
    public boolean isLoading() {
        return loading.get();
    }

    /**
     * Shared by loadPhoto and preload, so with the same client area a warmed texture is requested
     * at the size the drawable is later shown at.
     */
    private static RectF getDesiredDimension(MediaItem item, RectF rect) {
        return MathUtils.scaleToFit(item.getWidth(), item.getHeight(), rect);
    }


}
