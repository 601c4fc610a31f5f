package com.amazon.gallery.thor.uploadbanner;

import android.view.Window;
import android.view.WindowManager;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.network.uploadservice.FinalUploadStatus;
import com.amazon.gallery.framework.network.uploadservice.IntermediateUploadStatus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

/**
 * Determines if the screen should stay on while uploads are in progress.
 */
public class YoursUploadBannerPowerManager {
    /**
     * Filled in by YoursUploadBannerPowerManager_MembersInjector after construction, so it is null
     * inside the constructor.
     */
    @Inject public GlobalBusHelper globalBusHelper;

    public Window window;

    public PausableDisposableObserver<IntermediateUploadStatus> intermediateUploadStatusObserver;
    public PausableDisposableObserver<FinalUploadStatus> finalUploadStatusObserver;

    /**
     * Both subscriptions deliver on the main thread, which the window-flag handlers below require.
     */
    public void setup(Window window) {
        this.window = window;

        intermediateUploadStatusObserver = PausableDisposableObserver.newIfDisposed(intermediateUploadStatusObserver,
                () -> globalBusHelper.subscribe(IntermediateUploadStatus.class,
                        this::onIntermediateUploadStatusEvent, AndroidSchedulers.mainThread()));
        finalUploadStatusObserver = PausableDisposableObserver.newIfDisposed(finalUploadStatusObserver,
                () -> globalBusHelper.subscribe(FinalUploadStatus.class,
                        this::onFinalUploadStatusEvent, AndroidSchedulers.mainThread()));
    }

    public void cleanup() {
        intermediateUploadStatusObserver.dispose();
        finalUploadStatusObserver.dispose();

        // Clears keep-screen-on in case an upload was still in progress when cleanup ran. setup()
        // must have run first, otherwise window and the observers are null.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        window = null;
    }

    /**
     * Keep the screen on if uploads are in progress.
     * This method MUST be run on the UI thread to ensure that it affects the current activity.
     */
    public final void onIntermediateUploadStatusEvent(IntermediateUploadStatus status) {
        // Copied to a local so that one null check covers the use, even after cleanup sets the
        // field to null.
        Window window = this.window;
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Let the screen go to sleep if uploads finish.
     * This method MUST be run on the UI thread to ensure that it affects the current activity.
     */
    public final void onFinalUploadStatusEvent(FinalUploadStatus status) {
        Window window = this.window;
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
