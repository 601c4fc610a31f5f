/*
 * Decides whether a generic controller motion event is passed on (true) or counts as user input
 * that ends the screen saver (false), judging by stick, trigger and hat axis values. An event
 * whose first pointer's tool type is not 0 always returns false.
 */
package com.amazon.bueller.photos.daydream;

import android.view.MotionEvent;

class MotionEventConsumer {
    private static final String TAG = MotionEventConsumer.class.getName();
    static boolean consumeGenericEvent(MotionEvent ev) {
        boolean consume = false;

        if (ev.getToolType(0) == 0) {
            float axisX = ev.getAxisValue(0);
            float axisY = ev.getAxisValue(1);
            float axisZ = ev.getAxisValue(11);
            float rX = ev.getAxisValue(14);

            float gas = ev.getAxisValue(22);
            float brake = ev.getAxisValue(23);

            float hatX = ev.getAxisValue(15);
            float hatY = ev.getAxisValue(16);

            // Only a small nonzero X reading, between -0.5 and 0.5, is examined further. X at 0 or
            // beyond ±0.5 returns true. For example, X=0.3 with Y=0.7 returns false, and X=0.3
            // with every other axis at rest returns true.
            if ((axisX < 0.5 && axisX > 0) || (axisX < 0 && axisX > -0.5) ) {
                if (axisY > 0.5 || axisY < -0.5 || hatY == -1 || hatY == 1) {
                    consume = false;
                } else if (rX > 0.004 || rX < -0.004 ||axisZ > 0.004 || axisZ < -0.004) {
                    consume = false;
                } else if (gas > 0 || brake > 0) {
                    consume = false;
                } else if (hatX == 1 || hatX == -1) {
                    consume = true;
                } else {
                    consume = true;
                }
            } else {
                consume = true;
            }
        }

        return consume;
    }
}
