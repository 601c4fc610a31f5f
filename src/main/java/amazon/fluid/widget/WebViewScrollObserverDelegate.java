package amazon.fluid.widget;

import android.webkit.WebView;

import java.util.ArrayList;

/**
 * Utility for applying {@link ScrollChangeListener}s and {@link ScrollStateChangeListener}s to
 * {@link WebView}s
 */
public class WebViewScrollObserverDelegate {
    public final ArrayList<ScrollChangeListener> mCallbacks;
    public final ArrayList<ScrollStateChangeListener> mStateCallbacks;
    public final WebView mWebView;
    public int mCurrScrollY;
    /**
     * This holds the WebView's last getTop value.
     */
    public int mPrevPadding;                 // Save the previous top position as well so we can
                                             // correctly compute the relative scroll when the
                                             // WebView moves
    public boolean mHadFirstLayout;          // Scroll changes are ignored until the first layout,
                                             // since the WebView has a scrollY on construction.


    public WebViewScrollObserverDelegate(WebView webView) {
        mCallbacks = new ArrayList<>();
        mStateCallbacks = new ArrayList<>();
        mWebView = webView;
        // Starts at the construction scrollY, so the first delta after layout is measured from
        // there.
        mCurrScrollY = webView.getScrollY();
    }

    /**
     * Compute and dispatch the onScrollChangeNotification. Only do the notification if
     * the WebView has had its first layout which ignores scroll dispatches from the
     * WebView occurring due to initial scrollY restoration on construction
     * @param l WebView current scrollX
     * @param t WebView current scrollY
     * @param oldl WebView old scrollX
     * @param oldt WebView old scrollY
     */
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Calls before the first layout are dropped and mCurrScrollY is not updated, so the first
        // delta after layout covers any scroll during that time.
        if (!mHadFirstLayout) {
            return;
        }
        computeScrollChangeAndNotify();
    }

    /**
     * Update the {@link WebViewScrollObserverDelegate}'s knowledge of its current scrollY position
     * Used when restoring the {@link WebView} to a known scroll position bypassing the onScrollChanged
     * callback
     * @param scrollY The webView's scrollY.
     */
    public void updateCurrentScroll(int scrollY){
        mCurrScrollY = scrollY;
        // The top offset is saved too, so the next delta does not count a position change made
        // before this point.
        mPrevPadding = mWebView.getTop();
    }

    public final void computeScrollChangeAndNotify() {
        int newCurrentScrollY = mWebView.getScrollY();
        // Get the top position of the webView.
        int newPaddingTop = mWebView.getTop();
        int topPaddingDiff = mPrevPadding - newPaddingTop;
        // When the view moves up by its top offset, that counts as scroll. For example, scrollY
        // going from 100 to 120 while top goes from 50 to 40 gives 20 plus 10, a change of 30.
        int scrollChange = newCurrentScrollY - mCurrScrollY + topPaddingDiff;
        mPrevPadding = mWebView.getTop();
        notifyListeners(0, scrollChange);
    }

    public final void notifyListeners(int dX, int dY) {
        for (ScrollChangeListener c : mCallbacks) {
            c.onScrollChanged(dX, dY);
        }
        // The scroll baseline is updated only after every listener has run, so listeners that
        // scroll the WebView shift the next delta.
        mCurrScrollY = mWebView.getScrollY();
    }

    /**
     * Marks that the first layout has happened, after which scroll changes are dispatched.
     */
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The flag is set on every layout and never reset.
        mHadFirstLayout = true;
    }

    /**
     * Returns the distance the webview is from the top of the viewport
     */
    public int getDistanceFromTop() {
        return mWebView.getTop();
    }

    public void notifyScrollStateListeners(int newState) {
        for (ScrollStateChangeListener c : mStateCallbacks) {
            c.onScrollStateChanged(newState);
        }
    }

}
