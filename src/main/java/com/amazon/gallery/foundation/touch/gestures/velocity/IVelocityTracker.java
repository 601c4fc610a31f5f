/*
 * Velocity source: track feeds events, calcVelocity reports velocity, and reset begins a new run.
 */
package com.amazon.gallery.foundation.touch.gestures.velocity;

import android.graphics.PointF;
import android.view.MotionEvent;

public interface IVelocityTracker {

    void track(MotionEvent me);

    PointF calcVelocity();

    void reset();
}
