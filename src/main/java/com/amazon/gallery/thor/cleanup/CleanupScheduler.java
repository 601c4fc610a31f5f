package com.amazon.gallery.thor.cleanup;

import com.amazon.gallery.thor.cleanup.model.CleanupTaskInfo;
import com.fasterxml.jackson.core.JsonProcessingException;

/**
 * CleanupScheduler decides when to invoke the cleanup service.
 */
public interface CleanupScheduler {
    /**
     * timeDelayInSeconds is measured from the time of the call; serialization failure of the task
     * info is thrown to the caller.
     */
    void scheduleCleanup(CleanupTaskInfo cleanupTaskInfo, long timeDelayInSeconds) throws JsonProcessingException;
}
