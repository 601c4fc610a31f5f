/*
 * Applies the popup's pending hierarchy changes, then registers a one-shot layout listener so show
 * animations start only once the new views are laid out.
 */
package amazon.fluid.widget;

public class FilterSortPopupShowRunnable implements Runnable {
    public final FilterSortPopupHideAnimationListener listener;

    public FilterSortPopupShowRunnable(final FilterSortPopupHideAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.popup.applyHierarchyChanges(listener.popup.mAnimationsEnabled);

        listener.popup.mRoot.getViewTreeObserver()
                .addOnGlobalLayoutListener(new FilterSortPopupLayoutListener(this));
    }
}
