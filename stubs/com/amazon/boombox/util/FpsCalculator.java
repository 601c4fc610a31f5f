// Stand-in for the device's frame-rate utility: counts the frames the display draws over a sliding window.
package com.amazon.boombox.util;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.ArrayDeque;

public class FpsCalculator implements Choreographer.FrameCallback {
    private final long windowNanos;
    private final ArrayDeque<Long> frames = new ArrayDeque<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean running;
    private long startNanos;

    public FpsCalculator(long samplingWindowMillis) {
        windowNanos = samplingWindowMillis * 1000000L;
    }

    public void start() {
        main.post(() -> {
            if (!running) {
                running = true;
                synchronized (frames) {
                    frames.clear();
                }
                startNanos = System.nanoTime();
                Choreographer.getInstance().postFrameCallback(this);
            }
        });
    }

    public void stop() {
        main.post(() -> {
            running = false;
            Choreographer.getInstance().removeFrameCallback(this);
        });
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (!running) {
            return;
        }
        synchronized (frames) {
            frames.addLast(frameTimeNanos);
            while (frameTimeNanos - frames.peekFirst() > windowNanos) {
                frames.removeFirst();
            }
        }
        Choreographer.getInstance().postFrameCallback(this);
    }

    /** Frames per second over the window, or over the time since start when that is shorter. */
    public double getFps() {
        final long now = System.nanoTime();
        synchronized (frames) {
            while (!frames.isEmpty() && now - frames.peekFirst() > windowNanos) {
                frames.removeFirst();
            }
            final long span = Math.min(windowNanos, now - startNanos);
            return span <= 0 ? 0 : frames.size() * 1e9 / span;
        }
    }
}
