/*
 * Returns a nanosecond timestamp that prefers the Choreographer's last frame time over the current
 * clock, so animation code sampled within one frame sees a single consistent time. The
 * Choreographer's private fields are located by reflection on the first call.
 */
package com.amazon.bueller.launcher.util;

import android.view.Choreographer;

import java.lang.reflect.Field;

public final class FrameTime {

    private static Choreographer mChoreographer = null;
    private static Field mFrameTime = null;

    /**
     * Example: if the last frame began 10 ms ago its timestamp is returned; if it began 40 ms ago,
     * System.nanoTime() is returned.
     */
    public static long getNanos() {
        final long nowtime = System.nanoTime();

        // Setting mChoreographer before the reflective lookup means the lookup runs only once,
        // even when it fails.
        if (mChoreographer == null) {
            mChoreographer = Choreographer.getInstance();
            try {
                final Field f = mChoreographer.getClass().getDeclaredField("USE_FRAME_TIME");
                f.setAccessible(true);
                final boolean isFrameTime = f.getBoolean(mChoreographer);

                // When frame time is disabled on the Choreographer, mFrameTime stays null and
                // every call returns System.nanoTime().
                if (isFrameTime) {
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
                final long frametime = mFrameTime.getLong(mChoreographer);
                // the last frame time is only used while it is at most 1/30 s old
                return nowtime - frametime <= 33333333L ? frametime : nowtime;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return nowtime;
    }
}
