/*
 * Keeps the runnable in mLastScheduledRunnable so removePendingRunnable() can remove its pending
 * callbacks from the Handler and clear the field; callers assign the field directly.
 */
package com.amazon.bueller.launcher.util;

import android.os.Handler;

/**
 * Holds a single scheduled runnable on a Handler.
 */
public final class SingleTaskScheduler {

    public final Handler mHandler = new Handler();

    public Runnable mLastScheduledRunnable = null;

    public final void removePendingRunnable() {
        if (mLastScheduledRunnable != null) {
            mHandler.removeCallbacks(mLastScheduledRunnable);
            mLastScheduledRunnable = null;
        }
    }

}
