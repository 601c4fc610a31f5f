package amazon.fluid.widget;

import android.widget.AbsListView;

/**
 * Keeps an observable list's content where it is on screen when its top padding changes while it
 * is scrolled: the list is scrolled by the change, so the padding moves only the top edge.
 */
public final class ObservableAbsListViewHelper {

    private ObservableAbsListViewHelper() {
    }

    public static void fixSetPaddingCall(final AbsListView view, final int newTopPadding) {
        final int delta = newTopPadding - view.getPaddingTop();
        if (delta != 0 && view.getChildCount() > 0 && view.getFirstVisiblePosition() > 0) {
            view.scrollListBy(delta);
        }
    }
}
