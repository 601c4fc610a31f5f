/*
 * Posts each task to the main looper's queue, so it runs later on the main thread in post order,
 * even when execute is called from the main thread.
 */
package com.amazon.gallery.thor.app.groups.threads;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import javax.inject.Inject;

/**
 * Runs tasks on the main (UI) thread.
 */
public class MainThreadExecutor implements Executor {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Inject
    public MainThreadExecutor() {
    }

    @Override
    public void execute(final Runnable command) {
        mainHandler.post(command);
    }
}
