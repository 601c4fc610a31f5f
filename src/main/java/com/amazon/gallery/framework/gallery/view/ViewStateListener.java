package com.amazon.gallery.framework.gallery.view;

import com.amazon.gallery.foundation.ui.layout.LayoutType;
import com.amazon.gallery.foundation.ui.layout.ScrollDirection;

/**
 * Listener class given by our clients to <i>ViewManager</i> to receive
 * callbacks for various view changes
 */
public interface ViewStateListener {

    /**
     * Reports the total scroll offsets along with the current minimum and maximum scroll range on
     * each axis.
     */
    void onScroll(final ScrollDirection direction, final float totalX, final float totalY,
                  final float minScrollRangeX, final float maxScrollRangeX, final float minScrollRangeY,
                  final float maxScrollRangeY);

    /**
     * Also reports whether the new view state is immersive.
     */
    void onViewStateChange(final ViewDescriptor view, boolean immersive);

    void onFocusedGained(final ViewDescriptor view);

    void onFocusedLost(final ViewDescriptor view);

    /**
     * The view went full screen; listeners that do not care keep this default.
     */
    default void onEnterFullScreen(final LayoutType layoutType) {
    }

    default void onExitFullScreen(final LayoutType layoutType) {
    }

    /**
     * Selection started or ended; whether the selection is in a local tag.
     */
    default void onSelectionModeChange(final ViewManager.StateMode stateMode, final boolean isLocalTag) {
    }

    default void onSelectionSetChanged(final int selectedCount) {
    }
}
