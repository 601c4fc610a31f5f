/*
 * This is the last link of the popup's hide-then-show chain, and it reaches the popup and the
 * animation type through the runnable's hide listener.
 */
package amazon.fluid.widget;

import android.os.Build;
import android.view.ViewTreeObserver;

/**
 * Starts the show animations once the new hierarchy has been laid out, then
 * stops listening.
 */
public class FilterSortPopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FilterSortPopupShowRunnable runnable;

    public FilterSortPopupLayoutListener(final FilterSortPopupShowRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onGlobalLayout() {
        runnable.listener.popup.beginShowAnimations(runnable.listener.type);

        // Before Jelly Bean the only removal call is removeGlobalOnLayoutListener; later levels
        // use removeOnGlobalLayoutListener. Removing the listener keeps show animations from
        // restarting on every later layout pass.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            runnable.listener.popup.mRoot.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            runnable.listener.popup.mRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
