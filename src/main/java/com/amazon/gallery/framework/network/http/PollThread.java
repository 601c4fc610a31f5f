/*
 * Runs a task over and over on its own thread and waits a set interval between runs. Other threads
 * can change the interval, pause and resume the loop, or wake it early. All of them lock spinLock,
 * the loop waits on it, and notifyAll wakes it. The loop ends when the thread is interrupted.
 */
package com.amazon.gallery.framework.network.http;

import android.util.Log;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.time.TimeUtils;

import java.util.concurrent.TimeUnit;

public class PollThread extends Thread {
    private static final String TAG = PollThread.class.getName();
    private final Runnable pollTarget;
    private long intervalMs;
    private PollType pollType;
    private long nextRunTimeMs;
    private TimeUtils timeUtils;
    private boolean forceRun = false;
    private boolean pause = false;
    private final Object spinLock = new Object();

    public PollThread(String name, Runnable pollTarget, long pollInterval, TimeUnit unit, PollType pollType) {
        super(name);
        this.pollTarget = pollTarget;
        setPollInterval(pollInterval, unit, pollType);
        this.timeUtils = new TimeUtils();
    }

    public final void setPollInterval(long interval, TimeUnit unit, PollType pollType) {
        if (unit == TimeUnit.NANOSECONDS) {
            throw new IllegalArgumentException("No support for NanoSeconds");
        }

        // synchronize since other threads will call to reset the interval during runtime
        synchronized (spinLock) {
            this.pollType = pollType;
            // toMillis truncates, so 1500 microseconds becomes 1 ms.
            this.intervalMs = unit.toMillis(interval);
        }
    }

    public void run() {
        try {
            while (!isInterrupted()) {
                try {
                    Log.v(TAG, "PollThread#run(): invoking poll runnable");
                    // Cleared before the run, so a signalForceRun that arrives while the task runs
                    // makes the loop skip the next wait.
                    forceRun = false;
                    pollTarget.run();
                } catch (RuntimeException ex) {
                    GLogger.dx(TAG, "Exception uncaught in runnable, pollthread caught it instead", ex);
                }

                synchronized (spinLock) {
                    // A single untimed wait: any notifyAll on spinLock, including one from signal,
                    // ends it, not only resumePolling.
                    if (pause) {
                        spinLock.wait();
                    }
                    // A forced run skips the wait and goes straight back to the task.
                    if (!forceRun) {
                        long previousNowMs = System.currentTimeMillis();
                        nextRunTimeMs = previousNowMs + intervalMs;

                        Log.v(TAG, "PollThread#run(): waiting until " + nextRunTimeMs);
                        // Loops on the clock because wait can return early. With a 5000 ms
                        // interval starting at 1000, it waits until the clock reaches 6000.
                        // Because signal sets nextRunTimeMs to 0, the loop ends as soon as it
                        // wakes.
                        while (previousNowMs < nextRunTimeMs) {
                            // A pause that arrives mid-wait blocks with no timeout until the next
                            // notify.
                            if (pause) {
                                spinLock.wait();
                            }
                            else {
                                spinLock.wait(nextRunTimeMs - previousNowMs);
                            }

                            long currentTimeMs = System.currentTimeMillis();
                            previousNowMs = currentTimeMs;
                        }
                    }
                }
            }
        } catch (InterruptedException e) {
        }
    }

    public final void pausePolling() {
        synchronized (spinLock) {
            pause = true;
            spinLock.notifyAll();
        }
    }

    public final void resumePolling() {
        synchronized (spinLock) {
            pause = false;
            spinLock.notifyAll();
        }
    }

    public final void signalForceRun() {
        synchronized (spinLock) {
            // Setting nextRunTimeMs to 0 ends the current wait loop, and forceRun also makes the
            // loop skip the wait after the next run.
            nextRunTimeMs = 0;
            forceRun = true;
            spinLock.notifyAll();
        }
    }

    public final void signal() {
        synchronized (spinLock) {
            nextRunTimeMs = 0;
            spinLock.notifyAll();
        }
    }

    public static enum PollType {
        BACKGROUND,
        FOREGROUND;
    }
}
