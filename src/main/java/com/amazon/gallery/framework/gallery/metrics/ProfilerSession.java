package com.amazon.gallery.framework.gallery.metrics;

/**
 * Keeps a metrics session open while any of the app's background services runs: the first service
 * to start opens it and the last to stop closes it.
 */
public class ProfilerSession {
    public SessionMetrics sessionMetrics;
    public int runningServices;

    public void setSessionMetrics(final SessionMetrics sessionMetrics) {
        this.sessionMetrics = sessionMetrics;
    }

    public synchronized void onServiceStarted() {
        runningServices++;
        if (runningServices == 1 && sessionMetrics != null) {
            sessionMetrics.startSession();
        }
    }

    public synchronized void onServiceStopped() {
        if (runningServices == 0) {
            return;
        }
        runningServices--;
        if (runningServices == 0 && sessionMetrics != null) {
            sessionMetrics.endSession();
        }
    }
}
