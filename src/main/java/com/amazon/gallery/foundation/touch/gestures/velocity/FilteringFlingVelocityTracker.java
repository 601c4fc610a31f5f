package com.amazon.gallery.foundation.touch.gestures.velocity;

import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;

import java.util.Arrays;

/**
 * Keeps the last five single-finger samples in a ring buffer and fits a line to estimate fling
 * velocity.
 */
public final class FilteringFlingVelocityTracker implements IVelocityTracker{

    // a simple history buffer
    private final float[] x = new float[5];
    private final float[] y = new float[5];
    private final long[] t = new long[5];

    // number of points currently in the buffer
    private int count = 0;

    /**
     * track {@link MotionEvent} next value.
     * We are using history values
     **/
    public final void track(final MotionEvent me) {
        // we are not interested in fling with multiple fingers
        if (me.getPointerCount() > 1) {
            // reset
            count = 0;
            return;
        }

        // absolute time
        final long downTime = me.getDownTime();

        // we need to analyze the history
        final int historySize = me.getHistorySize();
        // Samples batched into the event are fed oldest first, then the current one.
        if (historySize > 0) {
            if (Log.isLoggable("VELOCITY", Log.DEBUG)) {
                Log.d("VELOCITY", "HISTORY: size=" + historySize);
            }
            for (int i = 0; i < historySize; ++i) {
                track(me.getHistoricalX(i), me.getHistoricalY(i), me.getHistoricalEventTime(i) - downTime);
            }
        }
        track(me.getX(), me.getY(), me.getEventTime() - downTime);
    }

    /**
     * A sample at the same time as the newest is dropped; one at the same position overwrites the
     * newest slot instead of adding a slot.
     */
    private void track(final float x, final float y, final long t) {
        // check for duplicates
        final int index = index();
        if (count != 0) {
            if (t == this.t[index]) {
                // can't handle duplicate time points (which may happen event happen many times)
                return;
            } else if (this.x[index] != x || this.y[index] != y) {
                // handle only not dead points
                // if a point is the same repeated, means that we haven't moved (so no fling) OR pointer has been lifted
                ++count;
            }
        } else {
            ++count;
        }

        // debug
        if (Log.isLoggable("VELOCITY", Log.DEBUG)) {
            Log.d("VELOCITY", "TRACK: x=" + x + ", y=" + y + ", t=" + t);
        }

        // track
        final int next = index();
        this.x[next] = x;
        this.y[next] = y;
        this.t[next] = t;
    }

    public final PointF calcVelocity() {

        // what size we should use?
        if (count < 3) {
            return new PointF(0f, 0f); // Can't apply LSM
        }

        // debug
        if (Log.isLoggable("VELOCITY", Log.DEBUG)) {
            Log.d("VELOCITY", "size: " + count);
        }

        // get times
        final long[] t = extract(this.t, count);
        if (Log.isLoggable("VELOCITY", Log.DEBUG)) {
            Log.d("VELOCITY", "t[]   " + Arrays.toString(t));
        }
        return new PointF(calcVelocity(t, x), calcVelocity(t, y));
    }

    /**
     * Returns pixels per second clamped to ±10000, e.g. 2.5 px/ms becomes 2500 px/s.
     */
    private float calcVelocity(final long[] t, float[] a) {
        // collect values
        if (Log.isLoggable("VELOCITY", Log.DEBUG)) {
            Log.d("VELOCITY", "a[]   " + Arrays.toString(a));
        }
        a = extract(a, count);
        if (t.length != a.length) {
            throw new RuntimeException("Can't apply LSM for input: " + t.length + ", " + a.length);
        }

        // calculate velocity
        final double v = LeastSquareLineMethod.eval(t, a, t.length);
        if (Log.isLoggable("VELOCITY", Log.DEBUG)) {
            Log.d("VELOCITY", "v     " + v);
        }

        // px/ms -> px/s
        float ret = (float) v * 1_000;

        // at the moment we are hardcoding limit at 10000
        if (Math.abs(ret) > 10_000) {
            ret = Math.signum(ret) * 10_000;
        }

        return ret;
    }

    /**
     * With count below five, the first count minus one samples are taken, so the newest is left
     * out; e.g. count 4 gives three. With count five or more, four samples are read from count mod
     * five onward.
     */
    private static long[] extract(long[] a, final int count) {
        final long[] ret;

        final int start;
        final int end;

        if (count < a.length) {
            start = 0;
            if (count != 2 /* case when we use only two points. Ignore this*/) {
                end = count - 1;
            } else {
                end = count;
            }
            ret = new long[end - start];
        } else {
            start = count;
            end = a.length - 1;
            ret = new long[end];
        }

        for (int i = 0; i < ret.length; ++i) {
            ret[i] = a[(start + i) % a.length];
        }

        return ret;
    }

    private static float[] extract(float[] a, final int count) {
        final float[] ret;

        final int start;
        final int end;

        if (count < a.length) {
            start = 0;
            if (count != 2 /* case when we use only two points. Ignore this*/) {
                end = count - 1;
            } else {
                end = count;
            }
            ret = new float[end - start];
        } else {
            start = count;
            end = a.length - 1;
            ret = new float[end];
        }

        for (int i = 0; i < ret.length; ++i) {
            ret[i] = a[(start + i) % a.length];
        }

        return ret;
    }

    /**
     * Slot of the newest sample; count 6 writes slot 0, overwriting the oldest.
     */
    private int index() {
        return (count - 1) % 5;
    }

    /**
     * reset internal buffer for next run.
     **/
    @Override
    public final void reset() {
        // remove only count, the other values stay in the buffer
        count = 0;
    }
}
