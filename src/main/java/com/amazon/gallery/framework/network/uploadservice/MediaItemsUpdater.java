/*
 * Runs each update agent at most once for each agent name and account, recording success as a
 * boolean in shared preferences under a key built from both. Work starts from the constructor on
 * the io scheduler. A failing agent is logged and counted but not marked done, so it runs again on
 * the next pass. If at least one agent succeeds, the upload queues are refreshed without forcing.
 */
package com.amazon.gallery.framework.network.uploadservice;

import android.content.SharedPreferences;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;

import java.util.List;

import javax.inject.Provider;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs one-off corrections of the stored media items (update agents), each once per account, then
 * refreshes the uploads so corrected items are uploaded.
 */
public class MediaItemsUpdater {
    private static final String TAG = MediaItemsUpdater.class.getSimpleName();
    /**
     * Key shape is prefix + agent name + "_" + account id; agent "Rotate" for account "A1" gives
     * "media_items_update_done_Rotate_A1".
     */
    private static final String DONE_KEY_PREFIX = "media_items_update_done_";

    /**
     * One correction of the stored media items.
     */
    public interface UpdateAgent {
        /**
         * @return the name the correction is remembered as done under
         */
        String getName();

        void update();
    }

    public enum MetricsEvent {
        UpdateAgentFailed
    }

    private final ComponentProfiler componentProfiler;
    private final Logger logger;
    private final AuthenticationManager authenticationManager;
    private final Provider<GalleryUploadManager> galleryUploadManagerProvider;
    private final List<? extends UpdateAgent> updateAgents;
    private final SharedPreferences sharedPreferences;

    public MediaItemsUpdater(ComponentProfiler componentProfiler, Logger logger,
                             AuthenticationManager authenticationManager,
                             Provider<GalleryUploadManager> galleryUploadManagerProvider,
                             List<? extends UpdateAgent> updateAgents, SharedPreferences sharedPreferences) {
        this.componentProfiler = componentProfiler;
        this.logger = logger;
        this.authenticationManager = authenticationManager;
        this.galleryUploadManagerProvider = galleryUploadManagerProvider;
        this.updateAgents = updateAgents;
        this.sharedPreferences = sharedPreferences;
        // Called last in the constructor, so the fields it reads are already set; every new
        // instance schedules one pass.
        runPendingUpdates();
    }

    /**
     * Runs, in the background, the agents not yet run for the signed-in account.
     */
    public void runPendingUpdates() {
        // Failures outside the per-agent try, such as from reading preferences or the refresh,
        // reach the error callback and are only logged.
        Completable.fromAction(this::runUpdates).subscribeOn(Schedulers.io()).subscribe(() -> { },
                e -> logger.e(TAG, "Media items update failed", e));
    }

    private void runUpdates() {
        final String accountId = authenticationManager.getAccountId();
        // With no signed-in account, nothing runs and nothing is marked done.
        if (accountId == null) {
            return;
        }
        boolean updated = false;
        for (UpdateAgent agent : updateAgents) {
            final String doneKey = DONE_KEY_PREFIX + agent.getName() + "_" + accountId;
            if (sharedPreferences.getBoolean(doneKey, false)) {
                continue;
            }
            try {
                agent.update();
                // Marked done only after update returns normally; apply writes the flag
                // asynchronously.
                sharedPreferences.edit().putBoolean(doneKey, true).apply();
                updated = true;
            } catch (RuntimeException e) {
                logger.e(TAG, "Update agent " + agent.getName() + " failed", e);
                componentProfiler.trackEvent(MetricsEvent.UpdateAgentFailed);
            }
        }
        if (updated) {
            // The manager is obtained from the provider here, at refresh time, not at
            // construction.
            galleryUploadManagerProvider.get().refreshUploadService(false);
        }
    }
}
