package com.amazon.gallery.framework.network.http.senna.sync.manager;

import com.amazon.gallery.foundation.utils.DebugAssert;

import java.util.HashSet;
import java.util.Set;

/**
 * A class that won't block but
 * will prevent redundantly running tasks.
 */
public final class SyncSemaphore {

    private final Set<SyncKey> runningTasks = new HashSet<SyncKey>();
    private final Object lock = new Object();

    /**
     * Attempts to acquire a lock.
     * @param key The lock to acquire
     * @return Whether the lock acquisition succeeded
     */
    public final boolean tryAcquire(SyncKey key) {
        boolean result;
        synchronized (lock) {
            // Set.add returns false when the key is already held, so a second caller for the same
            // key fails without blocking.
            result = runningTasks.add(key);
        }
        return result;
    }

    /**
     * Release a SyncKey. This function should never throw an exception
     * if called after a successful tryAcquire().
     * @param key the SyncKey to be released.
     */
    public final void release(SyncKey key) {
        synchronized (lock) {
            // Releasing a key that is not held trips the debug assertion.
            DebugAssert.assertTrue(runningTasks.remove(key));
        }
    }
}
