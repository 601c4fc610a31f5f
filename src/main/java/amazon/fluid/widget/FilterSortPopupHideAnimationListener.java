/*
 * Bridges the end of a popup hide animation to the show phase. When the animator finishes, a
 * FilterSortPopupShowRunnable carrying this listener is posted to the popup's UI handler, so the
 * hierarchy swap runs in a later message.
 */
package amazon.fluid.widget;

import android.animation.Animator;

public class FilterSortPopupHideAnimationListener implements Animator.AnimatorListener {
    public final FilterSortPopup popup;
    /**
     * Not read here; it travels through the runnable to the layout listener, which hands it to
     * beginShowAnimations.
     */
    public final FilterSortPopup.AnimationType type;

    public FilterSortPopupHideAnimationListener(final FilterSortPopup popup, final FilterSortPopup.AnimationType type) {
        this.popup = popup;
        this.type = type;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // intentionally empty
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // intentionally empty
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        popup.mUiHandler.post(new FilterSortPopupShowRunnable(this));
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // intentionally empty
    }
}
