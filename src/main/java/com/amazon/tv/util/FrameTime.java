/*
 * Returns a nanosecond timestamp, preferring the Choreographer's last frame time, which is read
 * through reflection, so calls within one frame return the same value. Otherwise it returns
 * System.nanoTime.
 */
package com.amazon.tv.util;

import android.view.Choreographer;

import java.lang.reflect.Field;

public final class FrameTime {
    public static Choreographer mChoreographer;
    public static Field mFrameTime;

    public static long getNanos() {
        long currentNanos = System.nanoTime();

        // Setup runs only on the first call. Choreographer.getInstance is per thread, so the
        // instance cached here belongs to the thread that made that call.
        if (mChoreographer == null) {
            mChoreographer = Choreographer.getInstance();
            try {
                Field field = mChoreographer.getClass().getDeclaredField("USE_FRAME_TIME");
                field.setAccessible(true);
                // If the flag is false or a field is missing, mFrameTime stays null and every call
                // returns nanoTime. Setup is not retried.
                if (field.getBoolean(mChoreographer)) {
                    mFrameTime = mChoreographer.getClass().getDeclaredField("mLastFrameTimeNanos");
                    mFrameTime.setAccessible(true);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        if (mFrameTime != null) {
            try {
                long vsyncTime = mFrameTime.getLong(mChoreographer);
                // Use the vsync time only if it is no older than about two frames (~33 ms)
                if (vsyncTime > 0 && (currentNanos - vsyncTime) <= 33333333L) {
                    return vsyncTime;
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return currentNanos;
    }
}
