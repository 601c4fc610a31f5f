/*
 * Logs frame timing roughly once a second. trackIn marks a frame's start and trackOut its end.
 * Both are static and share static counters, so calls must be paired and come from one thread.
 */
package com.amazon.gallery.foundation.gfx;

import android.os.Process;
import android.os.SystemClock;

import com.amazon.gallery.foundation.utils.log.GLogger;

public class FPSTracker {
    private static final String TAG = (FPSTracker.class.getName() + "_FPS/GC");
    private static final String PID = String.valueOf(Process.myPid());
    private static long resetTime = 0;
    private static long thisFrameStart = 0;
    private static long lastFrameEnd = 0;
    private static long totalFrameTime = 0;
    private static int frameCount = 0;
    private static long maxFrame = 0;
    private static long maxDelay = 0;

    public static void trackIn() {
        thisFrameStart = SystemClock.uptimeMillis();
        // Logs and resets once more than 1000 ms have passed since the last reset; 58 completed
        // frames in that span log FPS = 58.
        if (thisFrameStart - resetTime > 1000) {
            GLogger.i(TAG, "PID: " + PID + " | " + ("FPS = " + frameCount + " | max_frame = " + maxFrame + " | max_delay = " + maxDelay + " | total_frame_time = " + totalFrameTime));
            frameCount = 0;
            resetTime = SystemClock.uptimeMillis();
            totalFrameTime = 0;
            maxFrame = 0;
            maxDelay = 0;
        }
    }

    public static void trackOut() {
        frameCount++;
        long thisFrame = SystemClock.uptimeMillis() - thisFrameStart;
        totalFrameTime += thisFrame;
        if (thisFrame > maxFrame) {
            maxFrame = thisFrame;
        }
        // Delay is the gap from the previous frame's end to this frame's start; it is skipped
        // while lastFrameEnd is still 0, before any frame has ended.
        long thisDelay = thisFrameStart - lastFrameEnd;
        if (lastFrameEnd != 0) {
            if (thisDelay > maxDelay) {
                maxDelay = thisDelay;
            }
        }
        lastFrameEnd = SystemClock.uptimeMillis();
    }
}
