/*
 * Loads an album's cover image into a CoverPhoto view, doing lookups and decoding on the executor
 * and every view change on the main thread. A refresh passes through the executor back to the main
 * thread, where setCoverPhoto records the album key, cancels the previous load and queues a
 * CoverPhotoLoadJob. The job skips work if the same cover is already shown; otherwise it uses the
 * disk copy or asks the network store to fetch one. A result is applied only if validAlbumId still
 * names the job's album. setDetailCoverPhoto must be called before any job runs.
 */
package com.amazon.bueller.photos.screensaver;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;

import com.amazon.bueller.photos.screensaver.album.ScreenSaverAlbum;
import com.amazon.bueller.photos.screensaver.album.ScreenSaverAlbumProvider;
import com.amazon.bueller.photos.ui.CoverPhoto;
import com.amazon.bueller.photos.util.AssetUtils;
import com.amazon.diskcache.DiskStore;
import com.amazon.gallery.foundation.gfx.ScaleMode;
import com.amazon.gallery.foundation.image.Dimension;
import com.amazon.gallery.foundation.image.ImageUtils;
import com.amazon.gallery.framework.data.store.Asset;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.disk.ContentLoadCallback;
import com.amazon.gallery.framework.network.disk.NetworkStore;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

public class AlbumCoverPhotoHandler {

    static final String TAG = AlbumCoverPhotoHandler.class.getName();

    final DiskStore diskStore;
    final Handler mainThreadHandler;
    /**
     * Key of the album whose cover should be shown now; written in setCoverPhoto and read when a
     * finished load is applied.
     */
    final AtomicReference<String> validAlbumId = new AtomicReference<String>();

    CoverPhoto detailCoverPhoto;

    private final ScreenSaverAlbumProvider screenSaverAlbumProvider;
    private final NetworkStore networkStore;
    private final ExecutorService executorService;
    /**
     * Cover item last applied to the view; lets a job skip reloading the same item and decides
     * whether setCoverPhoto clears the view first.
     */
    MediaItem lastCoverPhoto;
    private FutureTask<Void> lastCoverPhotoLoadTask;


    public AlbumCoverPhotoHandler(NetworkStore networkStore, DiskStore diskStore,
                                  ScreenSaverAlbumProvider screenSaverAlbumProvider, Handler mainThreadHandler, ExecutorService executorService) {
        this.networkStore = networkStore;
        this.diskStore = diskStore;
        this.screenSaverAlbumProvider = screenSaverAlbumProvider;
        this.mainThreadHandler = mainThreadHandler;
        this.executorService = executorService;
    }


    public final void setDetailCoverPhoto(CoverPhoto detailCoverPhoto) {
        this.detailCoverPhoto = detailCoverPhoto;
    }

    /**
     * Once the executor is shut down, the runnable is dropped without running, so no later UI
     * update is posted.
     */
    private void runInBackgroundThread(Runnable runnable) {
        if(!executorService.isShutdown()) {
            executorService.execute(runnable);
        }
    }

    private boolean isInitialized() {
        return detailCoverPhoto != null;
    }

    /**
     * Does nothing until a view has been set; otherwise it shows the view with its image cleared.
     */
    protected final void showCoverImageSpinner() {
        if (isInitialized()) {
            detailCoverPhoto.setVisibility(View.VISIBLE);
            detailCoverPhoto.clearImage();
        }
    }

    protected final Runnable coverImageSpinnerShower =
                new Runnable() {
                    @Override public final void run() {
                        showCoverImageSpinner();
                    }};


    /**
     * A null album clears the view; any other album is handed to setCoverPhoto on the main thread
     * after a pass through the executor.
     */
    public final void refreshDetailsPane(final ScreenSaverAlbum album) {
        runInBackgroundThread(new Runnable() {
            @Override public final void run() {
                mainThreadHandler.post(
                        album != null ? new Runnable() {
                            @Override public final void run() {
                                setCoverPhoto(album);
                            }} : coverImageSpinnerShower);
            }
        });
    }


    protected final void setCoverPhoto(ScreenSaverAlbum album) {
        validAlbumId.set(album.getKey());

        // With no cover applied yet, the view starts cleared.
        if(lastCoverPhoto == null) {
            showCoverImageSpinner();
            // A previous cover is still shown, so just keep the view visible
        } else if(isInitialized()) {
            detailCoverPhoto.setVisibility(View.VISIBLE);
        }
        // Cancelling with interruption keeps a queued job from running and interrupts one in
        // progress; results that still arrive are filtered by the validAlbumId check in
        // updateCoverPhoto.
        if (lastCoverPhotoLoadTask != null) {
            lastCoverPhotoLoadTask.cancel(true);
        }
        // Wrapping the job in a FutureTask is what lets the next call cancel it.
        CoverPhotoLoadJob job = new CoverPhotoLoadJob(album);
        job.shownCover = lastCoverPhoto;
        job.shownHasImage = lastCoverPhoto != null && detailCoverPhoto.hasImage();
        lastCoverPhotoLoadTask = new FutureTask<Void>(job);
        runInBackgroundThread(lastCoverPhotoLoadTask);
    }

    final class CoverPhotoLoadJob implements Callable<Void> {
        private final ScreenSaverAlbum album;
        private MediaItem shownCover;
        private boolean shownHasImage;

        private CoverPhotoLoadJob(ScreenSaverAlbum album) {
            this.album = album;
        }

        @Override
        public final Void call() throws Exception {
            final MediaItem coverItem = album.getCoverItem();
            // Example: if the last applied cover and the new cover share node id N and the view
            // already holds an image, nothing is cleared or reloaded.
            final boolean useCachedPhoto = null != coverItem && null != shownCover &&
                    shownCover.getNodeId().equals(coverItem.getNodeId()) && shownHasImage;

            if (null != coverItem && !useCachedPhoto) {

                mainThreadHandler.post(coverImageSpinnerShower);

                if (coverItem != null) {
                    // Runs only after a network fetch; it picks the cached asset size from the
                    // item's dimensions scaled into the view.
                    ContentLoadCallback callback = new ContentLoadCallback() {
                        @Override
                        public final void onContentLoadSuccess() {

                            DiskStore diskStore = AlbumCoverPhotoHandler.this.diskStore;
                            int imageWidth = detailCoverPhoto.getImageWidth();
                            int imageHeight = detailCoverPhoto.getImageHeight();
                            // If scaleDimension fits a 4000x3000 item into an 800x800 view as
                            // 800x600, the asset is looked up at max(800, 600) = 800.
                            Dimension scaled = ImageUtils.scaleDimension(
                                    new Dimension(coverItem.getWidth(), coverItem.getHeight()),
                                    new Dimension(imageWidth, imageHeight), ScaleMode.SCALE_TO_FIT);
                            Asset coverPhoto = AssetUtils.getTheAsset(diskStore, coverItem,
                                    Math.max(scaled.getWidth(), scaled.getHeight()), true);
                            updateCoverPhoto(coverPhoto, coverItem);
                        }

                        @Override
                        public final void onContentLoadFailure() {
                            // A failed fetch leaves the view visible with no image.
                            mainThreadHandler.post(coverImageSpinnerShower);
                        }
                    };

                    // The disk copy counts only if an asset is returned and its file exists;
                    // otherwise the network store fetches the image and reports through callback.
                    Asset coverPhoto = AssetUtils.getAsset(diskStore, coverItem,
                            detailCoverPhoto.getImageWidth(), detailCoverPhoto.getImageHeight());
                    boolean coverPhotoAvailable = coverPhoto != null && coverPhoto.getAsset().exists();
                    if (coverPhotoAvailable) {
                        updateCoverPhoto(coverPhoto, coverItem);
                    } else {

                        networkStore.loadContent(coverItem,
                                detailCoverPhoto.getImageWidth(), detailCoverPhoto.getImageHeight(),
                                ScaleMode.SCALE_TO_FIT, Asset.AssetType.JPG, callback, false);
                    }
                }
            }

            return null;
        }

        final void updateCoverPhoto(final Asset coverPhoto, final MediaItem coverItem) {
            // The bitmap is decoded on the calling thread, so the main thread only swaps the
            // drawable.
            final BitmapDrawable drawable = new BitmapDrawable(coverPhoto.getAsset().getAbsolutePath());
            mainThreadHandler.post(new Runnable() {
                @Override
                public final void run() {
                    // The check happens when the post runs, not when the load finished: if album
                    // X's load completes after setCoverPhoto was called for album Y, validAlbumId
                    // is Y, and both the view and lastCoverPhoto are left untouched.
                    String albumId = validAlbumId.get();
                    boolean isValidAlbum = albumId != null && albumId.equals(album.getKey());
                    if (isValidAlbum) {
                        detailCoverPhoto.setImage(drawable);
                        lastCoverPhoto = coverItem;
                    } else if (albumId == null) {
                        detailCoverPhoto.setImageWithoutShowing(drawable);
                        lastCoverPhoto = coverItem;
                    }
                }
            });
        }
    }

}
