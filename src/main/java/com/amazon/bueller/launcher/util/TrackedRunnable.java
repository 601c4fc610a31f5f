/*
 * Posts itself to a Handler at most once at a time. A flag is set by post, cleared by cancel, and
 * cleared by run.
 */
package com.amazon.bueller.launcher.util;

import android.os.Handler;

public class TrackedRunnable implements Runnable {
    private boolean mIsPosted = false;

    public TrackedRunnable() {
        super();
    }

    /**
     * Subclasses that override run must call super.run(). Otherwise the flag stays set and every
     * later post is ignored.
     */
    @Override
    public void run() {
        mIsPosted = false;
    }

    public final void post(Handler handler, int delayInMillis) {
        if (!mIsPosted) {
            handler.postDelayed(this, delayInMillis);
            mIsPosted = true;
        }
    }

    public final void cancel(Handler handler) {
        if (mIsPosted) {
            handler.removeCallbacks(this);
            mIsPosted = false;
        }
    }
}
