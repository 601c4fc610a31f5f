/*
 * Builds a three-item debug dialog on the given activity and runs the chosen action: prefetching
 * the people and place views, scheduling a cleanup task, or reloading React Native. Its three
 * collaborators are injected from the application component in the constructor, so show and
 * onOptionSelected work only on an instance that has been constructed.
 */
package com.amazon.gallery.framework.kindle.widget;

import android.app.Activity;
import android.app.AlertDialog;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.thor.cleanup.CleanupScheduler;
import com.amazon.gallery.thor.cleanup.model.CleanupTaskInfo;
import com.amazon.gallery.thor.prefetch.PrefetchKey;
import com.amazon.gallery.thor.prefetch.PrefetchManager;
import com.amazon.reactnative.ReactInitializer;
import com.fasterxml.jackson.core.JsonProcessingException;

import javax.inject.Inject;

/**
 * Debug popup opened from the navigation's debug page: prefetches the people and places views,
 * schedules an app cleanup or reloads the React bundle.
 */
public class DebugPopup {
    public static final String TAG = DebugPopup.class.getName();

    /**
     * Order matters: each label's index is the case number onOptionSelected handles, so adding or
     * reordering labels means renumbering the switch.
     */
    public static final String[] OPTIONS = {"Prefetch people and places", "Schedule Gallery app cleanup", "Reload React Native"};

    @Inject
    public PrefetchManager prefetchManager;

    @Inject
    public CleanupScheduler cleanupScheduler;

    @Inject
    public ReactInitializer reactInitializer;

    public final Activity activity;

    public DebugPopup(Activity activity) {
        this.activity = activity;
        // Fills the three @Inject fields; until this runs they are null and any option would fail.
        PhotosApplication.getAppComponent().inject(this);
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle("Debug")
                .setItems(OPTIONS, (dialog, which) -> onOptionSelected(which))
                .show();
    }

    public final void onOptionSelected(int which) {
        switch (which) {
            case 0:
                prefetchManager.prefetch(PrefetchKey.PEOPLE);
                prefetchManager.prefetch(PrefetchKey.PLACE);
                break;
            case 1:
                try {
                    // A JsonProcessingException from scheduling is only logged; nothing is shown
                    // to the user.
                    cleanupScheduler.scheduleCleanup(new CleanupTaskInfo(), 3L);
                } catch (JsonProcessingException e) {
                    GLogger.ex(TAG, "Failed to schedule a cleanup", e);
                }
                break;
            case 2:
                reactInitializer.reload();
                break;
            default:
                break;
        }
    }
}
