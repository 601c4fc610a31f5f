/*
 * Wraps a Runnable with a posted flag, so repeated post calls schedule it at most once and cancel
 * touches the handler only when a run is pending. The flag is cleared before onRun, which lets
 * onRun post itself again.
 */
package com.amazon.tv.util;

import android.os.Handler;

/**
 * A {@link Runnable} that keeps track of when it has been posted.
 */
public abstract class TrackedRunnable implements Runnable {
  private boolean mIsPosted;

  @Override
  public final void run() {
    mIsPosted = false;
    onRun();
  }

  /**
   * Called on every {@link #run()} invocation. This method is called after the internal state has been manipulated
   * locally, so any calls to {@link #post(Handler, int)} or {@link #cancel(Handler)} will behave as expected (allowing
   * the runnable to re-post itself).
   */
  protected abstract void onRun();

  /**
   * @param handler the handler to post with.
   * @param delay   the number of milliseconds to delay the runnable.
   */
  public final void post(Handler handler, int delay) {
    if (!mIsPosted) {
      // A post made while already posted is ignored, so the earlier delay stands.
      handler.postDelayed(this, delay);
      mIsPosted = true;
    }
  }

  /**
   * @param handler the handler to cancel the runnable with.
   */
  public final void cancel(Handler handler) {
    if (mIsPosted) {
      handler.removeCallbacks(this);
      mIsPosted = false;
    }
  }
}
