package amazon.fluid.util;

import android.graphics.Rect;

/**
 * Utility for the layout of a Snackbar.
 */
public final class SnackbarLayoutUtility {
    /**
     * This rect is never read or written by the methods in this class.
     */
    private final Rect mProviderRect = new Rect();

    /**
     * Instantiates a new Snackbar Layout Utility.
     */
    public SnackbarLayoutUtility() {
    }

    /**
     * Resets the utility. Currently does nothing.
     */
    public void reset() {
    }

}
