/*
 * Job service that gets a cleanup task as JSON in an intent extra, reads it back into
 * CleanupTaskInfo with Jackson and hands it to Cleaner. The nested IntentProvider builds the
 * matching pending intent. It writes the same extra, wraps the intent for
 * StartJobIntentServiceReceiver with this service's job id, and keys the broadcast on the task
 * version.
 */
package com.amazon.gallery.thor.cleanup;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.messaging.IntentWithComponent;
import com.amazon.gallery.framework.gallery.messaging.StartJobIntentServiceReceiver;
import com.amazon.gallery.thor.cleanup.model.CleanupTaskInfo;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

public class CleanupService extends JobIntentService {
    public static final String TAG = CleanupService.class.getName();
    /**
     * A fixed job id taken from the class name, used when the receiver enqueues work for this
     * service.
     */
    public static final int JOB_ID = TAG.hashCode();

    @Inject
    public ObjectMapper objectMapper;

    @Inject
    public Cleaner cleaner;

    public CleanupService() {
        // Injection runs in the constructor, so objectMapper and cleaner are set before any work
        // arrives.
        PhotosApplication.getAppComponent().inject(this);
    }

    @Override
    public void onHandleWork(@NonNull final Intent intent) {
        try {
            final CleanupTaskInfo cleanupTaskInfo = getCleanupTaskInfo(intent);
            cleaner.cleanup(cleanupTaskInfo);
        } catch (final IOException e) {
            GLogger.ex(TAG, "Exception thrown when cleaning up", e);
        }

        stopSelf();
    }

    public final CleanupTaskInfo getCleanupTaskInfo(final Intent intent) throws IOException {
        String cleanupTaskInfoAsString = intent.getStringExtra("CLEAN_UP_TASK_INFO");
        return objectMapper.readValue(cleanupTaskInfoAsString, CleanupTaskInfo.class);
    }

    @Singleton
    public static class IntentProvider {
        public final ObjectMapper objectMapper;
        public StartJobIntentServiceReceiver.IntentProvider startJobIntentServiceIntentProvider;

        @Inject
        public IntentProvider(final ObjectMapper objectMapper, final StartJobIntentServiceReceiver.IntentProvider startJobIntentServiceIntentProvider) {
            this.objectMapper = objectMapper;
            this.startJobIntentServiceIntentProvider = startJobIntentServiceIntentProvider;
        }

        public PendingIntent getPendingIntent(IntentWithComponent intentWithComponent, final Context context, CleanupTaskInfo cleanupTaskInfo, final int flag) throws JsonProcessingException {
            // A lookup with FLAG_NO_CREATE only checks for an existing intent, so no payload is needed.
            if (flag != PendingIntent.FLAG_NO_CREATE) {
                // Android ignores extras when matching pending intents, so the lookup still finds
                // an existing one; the JSON is only needed when one is created or updated.
                intentWithComponent.getIntent().putExtra("CLEAN_UP_TASK_INFO", objectMapper.writeValueAsString(cleanupTaskInfo));
            }

            final Intent intent = this.startJobIntentServiceIntentProvider.getIntent(context, intentWithComponent, JOB_ID);

            // The request code is the task version, so each version has its own pending intent and
            // FLAG_UPDATE_CURRENT replaces only that version's extras.
            return PendingIntent.getBroadcast(context, cleanupTaskInfo.getVersion(), intent, flag);
        }
    }
}
