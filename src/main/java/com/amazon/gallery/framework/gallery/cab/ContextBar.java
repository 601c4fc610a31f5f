package com.amazon.gallery.framework.gallery.cab;

/**
 * The bar of actions shown while items are being selected.
 *
 * @param <T> type of the items selected
 */
public interface ContextBar<T> {
    void show();

    void hide();

    /**
     * Whether the bar is shown, that is whether items are being selected.
     */
    boolean isContextBarActive();

    /**
     * Shows the bar again if it was shown before the screen was recreated.
     */
    void restoreState();

    void onResume();

    void onPause();
}
