package amazon.fluid.widget;

import android.os.Handler;

/**
 * A state of a piece of content (new, downloaded, in progress, ...) that a state container shows
 * through the presenter made for its id.
 */
public class State {
    public int mStateId;
    public CharSequence mContentDescription;
    public Integer mContentDescriptionResourceId;
    public Handler mHandler;

    public int getStateId() {
        return mStateId;
    }

    /**
     * What accessibility services read for the state; null to use the description resource.
     */
    public CharSequence getContentDescription() {
        return mContentDescription;
    }

    public Integer getContentDescriptionResourceId() {
        return mContentDescriptionResourceId;
    }

    /**
     * The handler of the container showing the state, set when the state is applied.
     */
    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    /**
     * Asks the container showing the state to present it again after it changed.
     */
    public void invalidate() {
        if (mHandler != null) {
            mHandler.obtainMessage(0, getStateId()).sendToTarget();
        }
    }
}
