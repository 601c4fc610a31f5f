package com.amazon.gallery.foundation.utils.async;

import io.reactivex.schedulers.Schedulers;

/**
 * Runs work off the calling thread: blocking (disk, network) work on the IO pool, CPU work on the
 * computation pool.
 */
public final class AsyncUtils {
    private AsyncUtils() {
    }

    public static void runOnIOThread(Runnable runnable) {
        Schedulers.io().scheduleDirect(runnable);
    }

    public static void runOnComputationThread(Runnable runnable) {
        Schedulers.computation().scheduleDirect(runnable);
    }
}
