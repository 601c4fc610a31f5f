package com.amazon.gallery.thor.app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;

import com.amazon.clouddrive.android.core.interfaces.Logger;

import java.util.concurrent.Executor;

/**
 * Runs work once the UI is ready: each task waits until the main thread has gone idle, so it does
 * not compete with drawing the first frames.
 */
public class UiReadyExecutor implements Executor {
    private static final String TAG = UiReadyExecutor.class.getName();

    private final Logger logger;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UiReadyExecutor(final Logger logger) {
        this.logger = logger;
    }

    @Override
    public void execute(final Runnable task) {
        mainHandler.post(() -> Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                logger.d(TAG, "UI is idle, running deferred task");
                task.run();
                return false;
            }
        }));
    }
}
