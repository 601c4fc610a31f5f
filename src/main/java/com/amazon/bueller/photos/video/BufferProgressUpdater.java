/*
 * Drives a determinate progress bar that fakes buffering progress while real progress is unknown.
 * startBufferUpdates resets the bar and schedules this object's run on a one-thread executor every
 * 100 ms. Each run adds a step that shrinks as a back-off factor grows, so the bar moves quickly
 * at first and then stalls. endBufferUpdates hides the container, either at once or after a short
 * fade, and shuts the executor down. The synchronized start and end methods guard the executor
 * fields, while run reads hasStarted from the executor thread, which is why that field is
 * volatile.
 */
package com.amazon.bueller.photos.video;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ProgressBar;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class BufferProgressUpdater implements Runnable {

    /**
     * The bar's maximum; the guard in run keeps progress below it.
     */
    private static final int BUFFERING_FAKE_MILLI_DURATION  = 21000;
    private static final int BUFFERING_REFRESH_INTERVAL_MS  = 100;
    private static final int BUFFER_DEFAULT_PROGRESS_BACKOFF = 100;
    private static final double DEFAULT_PROGRESS_BACKOFF_CONSTANT = 1.02;

    private final ProgressBar progressBar;
    private final View container;
    private final AlphaAnimation alphaAnimation;

    private double progressBackOff;
    private volatile boolean hasStarted;

    private ScheduledFuture<?> bufferProgressUpdateTask;
    private ScheduledExecutorService bufferingProgress;


    public BufferProgressUpdater(View container, ProgressBar progressBar) {
        this.progressBar = progressBar;
        this.container = container;
        hasStarted = false;
        alphaAnimation = new AlphaAnimation(1.0F, 0.5f);
        alphaAnimation.setDuration(60);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                container.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                container.setVisibility(View.VISIBLE);
            }
        });
    }

    public synchronized void startBufferUpdates() {
        if (!hasStarted) {
            progressBackOff = 1.0;
            hasStarted = true;
            progressBar.setMax(BUFFERING_FAKE_MILLI_DURATION);
            progressBar.setProgress(0);
            progressBar.setIndeterminate(false);
            progressBar.setAlpha(1.0F);
            progressBar.setVisibility(View.VISIBLE);
            container.setVisibility(View.VISIBLE);

            bufferingProgress = Executors.newScheduledThreadPool(1);
            // Each start builds a new executor, so a start after an end gets a fresh thread; the
            // first tick comes 100 ms after the start.
            bufferProgressUpdateTask = bufferingProgress.scheduleAtFixedRate(this, BUFFERING_REFRESH_INTERVAL_MS, BUFFERING_REFRESH_INTERVAL_MS, TimeUnit.MILLISECONDS);
        }
    }

    public synchronized void endBufferUpdates(boolean animate) {
        if (hasStarted) {
            hasStarted = false;
            if(animate) {
	            // The fade runs on the bar, but its listener hides the whole container when the
	            // fade ends.
	            progressBar.startAnimation(alphaAnimation);
            } else {
            	container.setVisibility(View.GONE);
            }
            // Under the default policy of Executors.newScheduledThreadPool, shutdown also cancels
            // the periodic task, so no new ticks start.
            bufferingProgress.shutdown();
        }
    }

    @Override
    public final void run() {
        if (!hasStarted) {
            throw new IllegalStateException("#run called without #startBufferUpdates");
        }
        // The step shrinks as the back-off grows, so the bar slows down over time
        int increment = Math.max(BUFFER_DEFAULT_PROGRESS_BACKOFF - (int) progressBackOff, 0);
        int realProgress = progressBar.getProgress();
        int newProgress = realProgress + increment;
        // The step is applied only while a further step of the same size would still fit under the
        // maximum, so progress always stops short of the end.
        if (progressBar.getMax() > newProgress + increment) {
            progressBar.setProgress(newProgress);
        }
        if (increment > 0) {
            // The back-off grows 2% per tick from 1.0, so the first tick adds 99; the step reaches
            // 0 once the back-off passes 100, after about 233 ticks or some 23 seconds.
            progressBackOff *= DEFAULT_PROGRESS_BACKOFF_CONSTANT;
        } else {
            // Stopping only cancels the periodic task: hasStarted stays true and the executor
            // stays up, so the bar holds its last value and startBufferUpdates does nothing until
            // endBufferUpdates runs.
            cancelBufferProgressTask();
        }
    }

    private synchronized void cancelBufferProgressTask() {
        if (bufferProgressUpdateTask != null) {
            // This is called from run itself on the executor thread, so it stops later ticks once
            // the current one returns.
            bufferProgressUpdateTask.cancel(true);
        }
    }
}
