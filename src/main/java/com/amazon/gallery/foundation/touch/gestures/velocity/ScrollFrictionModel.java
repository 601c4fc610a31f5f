package com.amazon.gallery.foundation.touch.gestures.velocity;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewConfiguration;

/**
 * Turns a fling velocity into a travel distance using device dpi and the platform scroll friction.
 */
public final class ScrollFrictionModel {

    public static enum Direction {
        HORIZONTAL, VERTICAL, BOTH
    }

    private final float xdpi;
    private final float ydpi;

    public ScrollFrictionModel(final Context ctx) {
        final DisplayMetrics dm = ctx.getResources().getDisplayMetrics();

        xdpi = dm.xdpi;
        ydpi = dm.ydpi;
    }

    public final PointF calculateDistance(final float xv, final float yv, final Direction direction) {
        final PointF distance = new PointF();

        // transform velocity in inches/s
        final double vxi = xv / xdpi;
        final double vyi = yv / ydpi;

        // |V|^2
        double v2 = 0;

        // vx
        if (direction == Direction.HORIZONTAL || direction == Direction.BOTH) {
            v2 += vxi * vxi;
            if (Log.isLoggable("VELOCITY", Log.DEBUG)) {
                Log.d("VELOCITY", vxi + " x in/s");
            }
        }

        // vy
        if (direction == Direction.VERTICAL || direction == Direction.BOTH) {
            v2 += vyi * vyi;
            if (Log.isLoggable("VELOCITY", Log.DEBUG)) {
                Log.d("VELOCITY", vyi + " y in/s");
            }
        }

        // is V near 0?
        if (v2 < 0.00015625) {
            return distance;
        }

        // evaluate distance on acceleration
        double d = v2 / (386.08781686782834 * ViewConfiguration.getScrollFriction() * 2.0);
        // reduce distance
        d /= d > 30.35 ? 10 : 5;
        // at this point d is calculated in inches and maybe partial

        if (Log.isLoggable("VELOCITY", Log.DEBUG)) {
            Log.d("VELOCITY", d + " in");
        }

        // transform in px
        switch (direction) {
        case HORIZONTAL:
            distance.x = (float) (d * xdpi) * Math.signum(xv);
            break;
        case VERTICAL:
            distance.y = (float) (d * ydpi) * Math.signum(yv);
            break;
        case BOTH:
            // alter direction
            final double v = Math.sqrt(v2);
            final double cos = vxi / v;
            final double sin = vyi / v;
            distance.x = (float) (d * cos * xdpi);
            distance.y = (float) (d * sin * ydpi);
        }

        // condition for stop
        if (Math.abs(distance.x) < 1.0f && Math.abs(distance.y) < 1.0f) {
            distance.set(0.0f, 0.0f);
        }

        return distance;
    }

    /**
     * Apply a friction to the velocity.
     * @param velocity the velocity that should be attenuated.
     * @param tempRef temporary point used to store the evaluated velocity.
     */
    public static void applyFriction(final PointF velocity, final PointF tempRef) {
        float frictionCoff = 0.1f;
        tempRef.x = frictionCoff * velocity.x;
        tempRef.y = frictionCoff * velocity.y;
        velocity.x -= tempRef.x;
        velocity.y -= tempRef.y;
    }
}
