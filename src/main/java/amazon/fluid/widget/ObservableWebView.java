/*
 * Extends WebView so its scrolling can be observed, and moves its padding onto the parent view.
 * Scroll changes, layouts and programmatic scrolls are forwarded to a
 * WebViewScrollObserverDelegate. A touch release starts a 10 ms polling task that reports the idle
 * scroll state once scrolling has stopped. The mIgnoreNextScroll flag is shared state: layouts and
 * overscrolls set it, and a change in the parent's top padding clears it. Together with
 * mPaddingTop and mMaxHideDistance, it decides whether a scroll change reaches the delegate.
 */
package amazon.fluid.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * This is an WebView that supports observing when it is scrolled.
 */
public class ObservableWebView extends WebView {
    /**
     * Padding requested through setPadding; the view keeps none itself and the getPadding*
     * overrides report these values.
     */
    public final Rect mPadding;
    public final WebViewScrollObserverDelegate mDelegate;
    /**
     * Wall-clock time of the latest scroll change, or -1 when none is pending; the end-of-scroll
     * check reads and resets it.
     */
    public long mLastScrollTime = -1;
    public final ScrollEndNotifier mScrollEndNotifier;
    public boolean mIgnoreNextScroll;
    public View mHidingView;
    public int mMaxHideDistance;
    /**
     * Parent's top padding as last seen by the global layout listener.
     */
    public int mPaddingTop;

    public ObservableWebView(Context context) {
        this(context, null);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObservableWebView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);

        mPadding = new Rect();
        mScrollEndNotifier = new ScrollEndNotifier();
        mDelegate = new WebViewScrollObserverDelegate(this);

        // Lets the view notice when the parent's top padding changes between layouts.
        getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        /* wait for the last touch, then have a delay wait. If the scroll view is still not in motion, we end the motion */
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Clears any pending check before posting a new one, so each release leaves a single
            // chain of checks.
            removeCallbacks(mScrollEndNotifier);
            postDelayed(mScrollEndNotifier, 10);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // A scroll reaches the delegate while the flag is set and the view is not above the top,
        // or while the parent's top padding is below the hide distance. Super is not called.
        if ((mIgnoreNextScroll && getScrollY() >= 0) || mPaddingTop < mMaxHideDistance) {
            // Keeps the flag set, so later scrolls pass too until the global layout listener sees
            // a padding change.
            mIgnoreNextScroll = true;
            mDelegate.onScrollChanged(l, t, oldl, oldt);
        }
        mLastScrollTime = System.currentTimeMillis();
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        // Keeps the delegate's notion of the current offset in step with programmatic scrolls.
        mDelegate.updateCurrentScroll(y);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Setting the flag lets the next scroll change through the first condition in
        // onScrollChanged.
        ignoreNextScroll();
        ((View) getParent()).getPaddingTop();
        mDelegate.onLayout(changed, left, top, right, bottom);
    }

    public final void fixParentPadding() {
        final ViewGroup parent = (ViewGroup) getParent();

        if (parent != null) {
            // With clipping off, content can still draw in the padding area the parent now holds.
            parent.setClipToPadding(false);
            parent.setPadding(mPadding.left, mPadding.top, mPadding.right, mPadding.bottom);
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // The WebView keeps zero padding itself; the requested values live in mPadding and go to
        // the parent.
        super.setPadding(0, 0, 0, 0);
        mPadding.set(left, top, right, bottom);

        fixParentPadding();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        fixParentPadding();
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // At the top edge, while the parent's top padding is below the hide distance, a 1 px
        // scroll keeps scroll changes flowing. The hiding view is also shifted down by 2 px.
        if (scrollY == 0) {
            // scrollBy triggers onScrollChanged
            View parent = (View) getParent();
            if (parent.getPaddingTop() < mMaxHideDistance) {
                scrollBy(0, 1);
                mHidingView.setTranslationY(mHidingView.getTranslationY() + 2);
            }
        }
        ignoreNextScroll();
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public int getPaddingLeft() {
        return mPadding.left;
    }

    @Override
    public int getPaddingTop() {
        return mPadding.top;
    }

    @Override
    public int getPaddingRight() {
        return mPadding.right;
    }

    @Override
    public int getPaddingBottom() {
        return mPadding.bottom;
    }

    /**
     * Returns the distance from the top as tracked by the scroll observer delegate.
     */
    public int getDistanceFromTop() {
        return mDelegate.getDistanceFromTop();
    }

    public final ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            View parent = (View) getParent();
            if (parent != null) {
                // A changed top padding clears the flag, so onScrollChanged again depends on the
                // padding test.
                if (mPaddingTop != parent.getPaddingTop()) {
                    mIgnoreNextScroll = false;
                }
                mPaddingTop = parent.getPaddingTop();
            }
        }
    };

    public void ignoreNextScroll() {
        mIgnoreNextScroll = true;
    }

    public void setHidingView(View view) {
        mHidingView = view;
    }

    public class ScrollEndNotifier implements Runnable {

        private ScrollEndNotifier() {}

        @Override
        public void run() {
            long now = System.currentTimeMillis();

            // Idle is reported only once more than 10 ms pass after the last scroll. For example,
            // a scroll at 1000 ms checked at 1010 ms gives a gap of 10, so the task is posted
            // again; at 1020 ms the gap is 20, so idle is reported and the time is reset.
            if (mLastScrollTime != -1 && now - mLastScrollTime > 10) {
                //No scroll events seen recently, consider it dead
                mDelegate.notifyScrollStateListeners(RecyclerView.SCROLL_STATE_IDLE);
                mLastScrollTime = -1;
            } else {
                //check again later
                postDelayed(this, 10);
            }
        }
    }
}
