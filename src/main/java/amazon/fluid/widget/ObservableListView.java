package amazon.fluid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * This is an ListView that supports observing when it is scrolled.
 */
public class ObservableListView extends ListView {
    /**
     * Forwards every scroll state change to the delegate before the user-set listener, so
     * observation works whether or not a listener is set.
     */
    public final ListView.OnScrollListener mStateChangeScrollListener = new ListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            mDelegate.reportScrollState(scrollState);

            if (mUserSetScrollListener != null) {
                mUserSetScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        // Scroll position callbacks are only passed through; the delegate tracks position via
        // onScrollChanged instead.
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (mUserSetScrollListener != null) {
                mUserSetScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    };
    public final AbsListViewScrollObserverDelegate mDelegate;
    /**
     * Held here rather than registered on the ListView; null means no user callbacks.
     */
    public AbsListView.OnScrollListener mUserSetScrollListener;
    /**
     * Set when a child changes height, so the resulting scroll change is not reported as a user
     * scroll.
     */
    public boolean mIgnoreNextScroll;
    /**
     * Ensures the child layout listeners are attached only once, on the first layout.
     */
    public boolean mSetSizeChangeListeners;

    public ObservableListView(Context context) {
        this(context, null);
    }

    public ObservableListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        mDelegate = new AbsListViewScrollObserverDelegate(this);
        // Our own listener is registered so that all scroll state changes are seen;
        // a user-set listener is chained through it.
        super.setOnScrollListener(mStateChangeScrollListener);
    }

    /**
     * This method is overridden so that we can wrap the user provided OnScrollListener and get
     * all of the notifications.
     *
     * @param listener the listener notified after our own handling of scroll events.
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        // Instead of setting the listener on the ListView, we save the scroll listener so that we can
        // chain scroll actions.
        mUserSetScrollListener = listener;
    }

    @Override
    public void onScrollChanged(int currentX, int currentY, int oldX, int oldY) {
        super.onScrollChanged(currentX, currentY, oldX, oldY);

        // A skipped scroll clears the flag, so exactly one scroll change is ignored per request.
        if (!mIgnoreNextScroll) {
            mDelegate.onScrollChanged(currentX, currentY, oldX, oldY);

        } else {
            mIgnoreNextScroll = false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = super.onKeyDown(keyCode, event);

        // Re-lays out children after DPAD up/down so the delegate's next onLayout sees the new
        // positions.
        if (event.getAction() != KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                layoutChildren();
            }
        }

        return result;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        mDelegate.onLayout(changed, left, top, right, bottom);

        // Only children present at the first layout get a listener; views added later are never
        // watched.
        if (!mSetSizeChangeListeners) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // Compares the before and after heights; a pure move with unchanged height
                        // does not count.
                        if (top - oldTop != bottom - oldBottom) {
                            mIgnoreNextScroll = true;
                            mDelegate.updateTrackingView();
                        }
                    }
                });
            }
            mSetSizeChangeListeners = true;
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Lets the helper adjust for the new top padding before the padding is applied.
        ObservableAbsListViewHelper.fixSetPaddingCall(this, top);
        super.setPadding(left, top, right, bottom);
    }

    /**
     * Returns the distance from the top as tracked by the scroll observer delegate.
     */
    public int getDistanceFromTop() {
        return mDelegate.getDistanceFromTop();
    }

}
