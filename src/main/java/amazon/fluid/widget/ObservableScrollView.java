package amazon.fluid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * An extension of {@link ScrollView} which notifies listeners of scroll changes.
 */
public class ObservableScrollView extends ScrollView {

    /**
     * Listeners receive deltas, not absolute positions.
     */
    public ArrayList<ScrollChangeListener> mCallbacks = new ArrayList<ScrollChangeListener>();
    public ArrayList<ScrollStateChangeListener> mStateCallbacks = new ArrayList<ScrollStateChangeListener>();

    /**
     * -1 means no scroll has been seen since the last idle notification.
     */
    public long mLastScrollTime = -1;
    public final ScrollEndNotifier mScrollEndNotifier = new ScrollEndNotifier();
    /** uses the SCROLL_STATE_* values of RecyclerView */
    public int mLastScrollState = 0;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        /* wait for the last touch, then have a delay wait. If the scroll view is still not in motion, we end the motion */
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            removeCallbacks(mScrollEndNotifier);
            // Any pending check is removed first so only one end-of-scroll check is queued per
            // touch release.
            postDelayed(mScrollEndNotifier, 10);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        for (ScrollChangeListener listener : mCallbacks) {
            // Deltas: a move from t=100 to t=130 reports dy=30.
            listener.onScrollChanged(l - oldl, t - oldt);
        }

        mLastScrollTime = System.currentTimeMillis();
        // Listeners hear DRAGGING once per gesture, not on every scroll change.
        if (mLastScrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
            /* start a dragging state */
            mLastScrollState = RecyclerView.SCROLL_STATE_DRAGGING;
            for (ScrollStateChangeListener listener : mStateCallbacks) {
                listener.onScrollStateChanged(mLastScrollState);
            }
        }
    }

    /**
     * Polls every 10 ms after touch release: SETTLING while scrolling continues, IDLE once 10 ms
     * pass with no scroll.
     */
    public class ScrollEndNotifier implements Runnable {

        private ScrollEndNotifier() {}

        @Override
        public void run() {
            long now = System.currentTimeMillis();

            // With no scroll since the last reset the time is -1, so an untouched tap reports
            // nothing and stops polling.
            if (mLastScrollTime != -1 && now - mLastScrollTime > 10) {
                /* no scroll events seen recently, consider it dead */
                mLastScrollState = RecyclerView.SCROLL_STATE_IDLE;
                for (ScrollStateChangeListener listener : mStateCallbacks) {
                    listener.onScrollStateChanged(mLastScrollState);
                }
                mLastScrollTime = -1;
            } else if (mLastScrollTime != -1) {
                /* still scrolling: enter the settling state once and check again later */
                if (mLastScrollState != RecyclerView.SCROLL_STATE_SETTLING) {
                    mLastScrollState = RecyclerView.SCROLL_STATE_SETTLING;
                    for (ScrollStateChangeListener listener : mStateCallbacks) {
                        listener.onScrollStateChanged(mLastScrollState);
                    }
                }
                postDelayed(this, 10);
            }

        }
    }
}
