/*
 * Drives a timed slideshow of a remote sender's photos. slide() marks the slideshow running,
 * records where it started and schedules nextPhotoTask six seconds out, replacing any earlier
 * schedule. nextPhotoTask asks the remote device for the next photo, or stops once the current
 * photo is the one just before the start. Remote commands, both next-photo and stop, run in order
 * on one worker thread. The sliding flag, start index and pending schedule are shared across
 * threads and guarded by slideLock.
 */
package com.amazon.bueller.photos.whisperPlay;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.photos.services.AddPhoto;
import com.amazon.photos.services.connection.client.ClientConnectionManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class WhisperPlaySlideshowManager implements WhisperPlayState.SlidingStateListener {

    static final String TAG = WhisperPlaySlideshowManager.class.getSimpleName();
    /**
     * True from the first slide() until stopSlide(); compareAndSet on it keeps start and stop from
     * running twice.
     */
    private final AtomicBoolean sliding = new AtomicBoolean(false);
    private final Object slideLock = new Object();
    /**
     * Index of the photo shown when sliding began, or -1 while idle.
     */
    private AtomicInteger startSlideshowIndex = new AtomicInteger(-1);
    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    /**
     * Written and cancelled only under slideLock.
     */
    private ScheduledFuture<?> nextPhotoHandle;
    final Context context;
    final Handler handler;
    final ClientConnectionManager connectionManager;
    final WhisperPlayImageWorker whisperplayImageWorker;
    /**
     * Single thread, so next-photo and stop commands reach the remote device in the order they
     * were submitted.
     */
    private final ExecutorService executorService;
    final Runnable remoteStopSlideTask = new Runnable() {
        @Override
        public final void run() {
            AddPhoto addPhoto = WhisperPlayStateHolder.getWhisperPlayState().addPhoto;
            if (addPhoto != null) {
                try {
                    connectionManager.stopSlideshow(addPhoto.deviceUUID);
                } catch (ClientConnectionManager.CommandExecutionException e) {
                    GLogger.ex(TAG, "Failed to stop the slideshow on the remote device", e);
                }

            }
        }
    };
    /**
     * Fires once per schedule and does not reschedule itself; slide() must be called again for the
     * next advance.
     */
    final Runnable nextPhotoTask = new Runnable() {
        public final void run() {
            final AddPhoto addPhoto = WhisperPlayStateHolder.getWhisperPlayState().addPhoto;
            if (addPhoto != null) {
                int index = startSlideshowIndex.get();
                // The photo before the start, wrapping to the end. With size 10, start 3 gives 2
                // and start 0 gives 9.
                if ((index - 1) < 0) {
                    index = addPhoto.photo.collection.collectionSize - 1;
                } else {
                    index -= 1;
                }
                // With repeat off, reaching the photo just before the start means the whole
                // collection has been shown, so the slideshow ends.
                if (WhisperPlayStateHolder.getWhisperPlayState().repeat || index != addPhoto.photo.collectionIndex) {
                    executorService.submit(new Runnable() {

                        @Override
                        public void run() {
                            // Skips this advance while an image is still loading or after the
                            // slideshow was stopped in the meantime.
                            if ((whisperplayImageWorker == null || !whisperplayImageWorker.isLoading()) && isSliding()) {
                                try {
                                    connectionManager.nextPhoto(addPhoto.deviceUUID);
                                } catch (ClientConnectionManager.CommandExecutionException e) {
                                    GLogger.ex(TAG, "can't connect to the sender even after retries ", e);
                                    final String message = context.getResources().getString(R.string.whisperplay_can_not_connect);
                                    // The toast is posted because this code runs on the worker
                                    // thread, not the handler's thread.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                    stopSlide();
                                }
                            }
                        }
                    });
                } else {
                    stopSlide();
                }
            }
        }
    };

    /**
     * For screens that load images without an image worker; the next photo is then asked for
     * without waiting on a load.
     */
    public WhisperPlaySlideshowManager(Context context, ClientConnectionManager connectionManager) {
        this(context, connectionManager, null);
    }

    public WhisperPlaySlideshowManager(Context context, ClientConnectionManager connectionManager,
                                       WhisperPlayImageWorker whisperplayImageWorker) {
        this.context = context;
        // Bound to the looper of the thread that constructs the manager; failure toasts are shown
        // there.
        this.handler = new Handler();
        this.connectionManager = connectionManager;
        this.whisperplayImageWorker = whisperplayImageWorker;
        this.executorService = Executors.newFixedThreadPool(1);
    }

    public final boolean isSliding() {
        return sliding.get();
    }

    public final void stopSlide() {
        synchronized (slideLock) {
            // Only the call that flips sliding from true to false resets state and sends the
            // remote stop.
            if (sliding.compareAndSet(true, false)) {
                startSlideshowIndex.set(-1);
                if (nextPhotoHandle != null) {
                    nextPhotoHandle.cancel(true);
                }
                // Queued behind any pending next-photo command on the same worker thread.
                executorService.submit(remoteStopSlideTask);
            }
        }
    }

    public final void slide() {
        synchronized (slideLock) {
            // Only the call that starts the slideshow records the start index; later calls keep
            // it.
            if (sliding.compareAndSet(false, true)) {
                AddPhoto addPhoto = WhisperPlayStateHolder.getWhisperPlayState().addPhoto;
                startSlideshowIndex.set(addPhoto.photo.collectionIndex);
            }

            // Each call restarts the six-second wait, so at most one next-photo request is
            // pending.
            if (nextPhotoHandle != null) {
                nextPhotoHandle.cancel(true);
            }
            nextPhotoHandle = scheduler.schedule(nextPhotoTask, 6, TimeUnit.SECONDS);
        }
    }

    @Override
    public final void onSlide(boolean slide) {
        if (slide) {
            slide();
        } else {
            stopSlide();
        }
    }

    /**
     * Shuts down the scheduler, dropping any pending next-photo request, and the single-thread worker.
     */
    public final void cleanup() {
        scheduler.shutdownNow();
        executorService.shutdown();
    }
}
