/*
 * Base controller for the upload banner. create sets up a UI handler, puts the state machine into
 * the state it evaluates, and registers for shared preference changes and auto-save scan
 * callbacks. Scan callbacks and subclass bus events reach the state machine as banner events
 * posted through the UI handler. destroy unregisters the listeners and drops the state machine, so
 * posts that arrive later are ignored. create must come first, because posting and registration
 * rely on the handler, preferences and auto-save manager that it stores.
 */
package com.amazon.gallery.thor.uploadbanner;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import androidx.preference.PreferenceManager;

import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.thor.uploadbanner.events.AutoSaveScanFinishedBannerEvent;
import com.amazon.gallery.thor.uploadbanner.events.AutoSaveScanStartedBannerEvent;
import com.amazon.gallery.thor.uploadbanner.events.UploadBannerEvent;

/**
 * Controller for banner that shows information about Auto-Save status and upload progress.
 * It handles instantiation of the state and UI components.
 */
public abstract class UploadBanner {

    /**
     * Upload banner types to be used with methods from UploadBannerViewManager.
     */
    public enum BannerType {
        AutoSaveDisabled,
        AutoSaveOff,
        Empty,
        UploadFinished,
        UploadFinishedError,
        UploadProgress,
        VideoStorageFull,
        WaitingForWifi,
        StorageFull,
        ColdBoot,
        AutoSaveScan, GroupFatal, GroupBlocked, GroupError, GroupUploadProgress, GroupFinished, GroupPaused
    }

    public Handler uiHandler;
    public UploadBannerStateMachine stateMachine;

    public AutoSaveManager autoSaveManager;
    public AutoSaveManager.AutoSaveScanListener autoSaveScanListener;

    public SharedPreferences sharedPreferences;
    public SharedPreferences.OnSharedPreferenceChangeListener sharedPreferenceChangeListener;

    public boolean isInitialized;

    public void create(final Context context, final AutoSaveManager autoSaveManager, final UploadBannerStateMachine stateMachine) {
        // new Handler() binds to the calling thread's Looper. create must therefore run on a
        // thread that has one, and every posted event runs on that thread.
        uiHandler = new Handler();

        this.stateMachine = stateMachine;
        // The initial state is set before any listener is registered, so no event reaches the
        // machine before it has a state.
        this.stateMachine.setState(this.stateMachine.evaluateCurrentState());

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        registerForPreferencesChanges();

        this.autoSaveManager = autoSaveManager;
        registerForAutoSaveEvents();

        isInitialized = true;
    }

    public void destroy() {
        if (sharedPreferenceChangeListener != null) {
            unregisterFromPreferencesChanges();
        }

        if (autoSaveScanListener != null) {
            unregisterFromAutoSaveEvents();
        }

        // Clearing this reference is what makes already-queued posts do nothing, because each post
        // reads the field when it runs.
        this.stateMachine = null;
        isInitialized = false;
    }

    /**
     * Detach the state machine from the view and destruct the view.
     */
    public void detach() {
        stateMachine.detachFromView();
    }

    public boolean isInitialized() {
        return isInitialized;
    }

    public void postUploadBannerEventToStateMachine(final UploadBannerEvent event) {
        uiHandler.post(() -> {
            // The field is read when the post runs, not when it was queued, so an event queued
            // before destroy is dropped once stateMachine is null.
            UploadBannerStateMachine currentStateMachine = stateMachine;
            if (currentStateMachine != null) {
                currentStateMachine.onUploadBannerEvent(event);
            }
        });
    }

    public final void registerForPreferencesChanges() {
        // Unregistering first stops a repeated registration from leaving an old listener attached.
        // registerForAutoSaveEvents follows the same pattern.
        unregisterFromPreferencesChanges();

        sharedPreferenceChangeListener = (sharedPreferences, key) -> sharedPreferenceChanged(key);
        sharedPreferences.registerOnSharedPreferenceChangeListener(sharedPreferenceChangeListener);
    }

    public final void unregisterFromPreferencesChanges() {
        if (sharedPreferenceChangeListener != null) {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(sharedPreferenceChangeListener);
            sharedPreferenceChangeListener = null;
        }
    }

    public final void registerForAutoSaveEvents() {
        unregisterFromAutoSaveEvents();

        autoSaveScanListener = new AutoSaveManager.AutoSaveScanListener() {
            @Override
            public void onAutoSaveScanStarted() {
                postUploadBannerEventToStateMachine(new AutoSaveScanStartedBannerEvent());
            }

            @Override
            public void onAutoSaveScanFinished(final int numFoundItems, final boolean uploadBanned) {
                postUploadBannerEventToStateMachine(new AutoSaveScanFinishedBannerEvent(numFoundItems, uploadBanned));
            }
        };
        autoSaveManager.registerScanListener(autoSaveScanListener);
    }

    public final void unregisterFromAutoSaveEvents() {
        if (autoSaveScanListener != null) {
            autoSaveManager.unregisterScanListener(autoSaveScanListener);
            autoSaveScanListener = null;
        }
    }

    public final void sharedPreferenceChanged(final String key) {
        // Only the photo and video auto-upload keys trigger an event. Unlike the scan and bus
        // paths, this calls the state machine directly instead of posting through the UI handler.
        if ("auto_upload_photos_key".equals(key) || "auto_upload_videos_key".equals(key)) {
            // The lambda is an UploadBannerEvent that only reports the AutoSavePreferenceChanged
            // type.
            stateMachine.onUploadBannerEvent(() -> UploadBannerEvent.EventType.AutoSavePreferenceChanged);
        }
    }
}
