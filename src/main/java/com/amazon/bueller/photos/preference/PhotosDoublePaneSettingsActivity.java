/*
 * Base class for the photos two-pane settings screens. It owns the detail pane (a TextView and a
 * CoverPhoto), a two-thread executor for background work, and the cover-photo loader.
 * setCoverPhoto records the album key in validAlbumId, cancels the previous load and submits a
 * CoverPhotoLoadJob. The job takes the cover from the disk store, or fetches it through the
 * network store, then posts the bitmap to the UI thread. setDetailText clears validAlbumId, so a
 * late result is stored without being shown. Foreground sync runs from onResume to onPause, and
 * after onDestroy shuts the executor down, runInBackgroundThread drops tasks.
 */
package com.amazon.bueller.photos.preference;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.screensaver.album.ScreenSaverAlbum;
import com.amazon.bueller.photos.sync.ForeGroundSyncHandler;
import com.amazon.bueller.photos.ui.CoverPhoto;
import com.amazon.device.settings.DoublePaneSettingsActivity;
import com.amazon.gallery.foundation.gfx.ScaleMode;
import com.amazon.gallery.framework.data.store.Asset;
import com.amazon.gallery.framework.data.store.DiskStore;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.disk.ContentLoadCallback;
import com.amazon.gallery.framework.network.disk.NetworkStore;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

public abstract class PhotosDoublePaneSettingsActivity extends DoublePaneSettingsActivity {
    @Inject
    private ForeGroundSyncHandler foreGroundSyncHandler;

    /**
     * Two threads let an album lookup and a cover load run at the same time.
     */
    private ExecutorService executorService = Executors.newFixedThreadPool(2);

    CoverPhoto detailCoverPhoto;
    private TextView detailText;
    @Inject
    DiskStore diskStore;
    @Inject
    private NetworkStore networkStore;
    /**
     * The item whose image was last put into the view. It is written on the UI thread and read by
     * the job to skip reloading the same image.
     */
    MediaItem lastCoverPhoto;
    /**
     * Only the most recent load is tracked; setCoverPhoto cancels the previous one.
     */
    private FutureTask<Void> lastCoverPhotoLoadTask;
    /**
     * Key of the album whose cover should be visible, or null while help text is shown. Set on the
     * UI thread and compared in the posted update.
     */
    final AtomicReference<String> validAlbumId = new AtomicReference<String>();

    @Override
    public void onCreate(final Bundle savedInstance) {
        super.onCreate(savedInstance);
        ((GalleryApplication) getApplication()).inject(this);
        // Either view may be missing from the layout, so view code checks isInitialized first.
        detailText = (TextView) this.findViewById(R.id.bueller_screensaver_preference_detail_text);
        detailCoverPhoto = (CoverPhoto) this.findViewById(R.id.preference_detail_cover_photo);
    }

    @Override
    public void onResume() {
        super.onResume();
        foreGroundSyncHandler.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        foreGroundSyncHandler.syncManager.stopForegroundSync();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        executorService.shutdown();
    }

    /**
     * Calling execute on a shut-down executor would throw RejectedExecutionException, so late
     * tasks are dropped instead.
     */
    protected final void runInBackgroundThread(final Runnable task) {
        if (!executorService.isShutdown()) {
            executorService.execute(task);
        }
    }

    protected void setDetailText(int stringId) {
        // Cleared even when the views are missing, so a pending cover result is never shown over
        // text.
        validAlbumId.set(null);
        if (isInitialized()) {
            detailText.setText(this.getString(stringId));
            if (isInitialized()) {
                detailText.setVisibility(View.VISIBLE);
                detailCoverPhoto.setVisibility(View.GONE);
            }
        }
    }

    private boolean isInitialized() {
        return detailText != null && detailCoverPhoto != null;
    }

    protected final void showCoverImageSpinner() {
        if (isInitialized()) {
            detailText.setVisibility(View.GONE);
            detailCoverPhoto.setVisibility(View.VISIBLE);
            // Removes the previous image, so an earlier album's cover is not left visible while
            // the new one loads.
            detailCoverPhoto.clearImage();
        }
    }

    protected final void setCoverPhoto(final ScreenSaverAlbum album) {
        validAlbumId.set(album.getKey());
        // Once a cover has been loaded, the current image stays visible until the replacement
        // arrives, rather than first being cleared.
        if (lastCoverPhoto == null) {
            showCoverImageSpinner();
        } else if (isInitialized()) {
            detailText.setVisibility(View.GONE);
            detailCoverPhoto.setVisibility(View.VISIBLE);
        }

        if (lastCoverPhotoLoadTask != null) {
            // A job that has already finished its load can still post its update, and the
            // validAlbumId check in updateCoverPhoto keeps such a result off the screen.
            lastCoverPhotoLoadTask.cancel(/* mayInterruptIfRunning = */true);
        }
        lastCoverPhotoLoadTask = new FutureTask<Void>(new CoverPhotoLoadJob(album));
        runInBackgroundThread(lastCoverPhotoLoadTask);
    }

    private final class CoverPhotoLoadJob implements Callable {
        final ScreenSaverAlbum album;

        @Override
        public final Object call() throws Exception {
            final MediaItem coverItem = album.getCoverItem();
            if (coverItem != null) {
                // Skips all disk and network work when the view already holds this item's image.
                // For example, selecting the same album's cover row again reloads nothing.
                boolean alreadyHasCoverPhoto = lastCoverPhoto != null && lastCoverPhoto.getObjectId().equals(coverItem.getObjectId()) && detailCoverPhoto.hasImage();
                if (!alreadyHasCoverPhoto) {
                    runOnUiThread(coverImageSpinnerShower);
                    if (coverItem != null) {
                        ContentLoadCallback cb = new ContentLoadCallback() {
                            @Override
                            public final void onContentLoadSuccess() {
                                // After a network load the asset is read from the disk store
                                // again, at the view's current size.
                                Asset asset = diskStore.getAsset(coverItem, detailCoverPhoto.getImageWidth(), detailCoverPhoto.getImageHeight(), Asset.AssetType.JPG);
                                updateCoverPhoto(asset, coverItem);
                            }

                            @Override
                            public final void onContentLoadFailure() {
                                // On failure the empty cover view is left showing.
                                runOnUiThread(coverImageSpinnerShower);
                            }
                        };

                        Asset asset = diskStore.getAsset(coverItem, detailCoverPhoto.getImageWidth(), detailCoverPhoto.getImageHeight(), Asset.AssetType.JPG);
                        // A missing asset, or an asset whose file does not exist, triggers a
                        // network fetch at the view's size.
                        if (asset == null || !asset.getAsset().exists()) {
                            networkStore.loadContent(coverItem, detailCoverPhoto.getImageWidth(), detailCoverPhoto.getImageHeight(), ScaleMode.SCALE_TO_FIT, Asset.AssetType.JPG, cb, false);
                        } else {
                            updateCoverPhoto(asset, coverItem);
                        }
                    }
                }
            }
            return null;
        }

        private CoverPhotoLoadJob(ScreenSaverAlbum album) {
            this.album = album;
        }

        final void updateCoverPhoto(Asset asset, final MediaItem item) {
            // The bitmap is decoded here, off the UI thread; only the view update is posted.
            final BitmapDrawable drawable = new BitmapDrawable(asset.getAsset().getAbsolutePath());
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    String albumId = validAlbumId.get();
                    // A key that matches shows the image, and a null key stores it hidden for
                    // later use. Any other key drops the result: after picking album A then album
                    // B, A's result arrives with validAlbumId equal to B and is discarded.
                    if (albumId != null && albumId.equals(album.getKey())) {
                        detailCoverPhoto.setImage(drawable);
                        lastCoverPhoto = item;
                    } else if (albumId == null) {
                        detailCoverPhoto.setImageWithoutShowing(drawable);
                        lastCoverPhoto = item;
                    }
                }
            });
        }
    }

    /**
     * A single shared runnable, so background code can post the spinner state without allocating a
     * new one each time.
     */
    protected final Runnable coverImageSpinnerShower = new Runnable() {
        @Override
        public final void run() {
            showCoverImageSpinner();
        }
    };
}
