// Stand-in for the WhisperLink SDK: runs work on a background thread.
package com.amazon.whisperlink.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtils {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        final Thread thread = new Thread(r, "WhisperLinkWorker");
        thread.setDaemon(true);
        return thread;
    });

    private ThreadUtils() {
    }

    public static void runInWorker(Runnable task) {
        WORKERS.execute(task);
    }
}
