/*
 * Contract for the screen hosting single-item views: full-screen toggling and access to its
 * loading spinner and network indicator.
 */
package com.amazon.gallery.framework.ui.singleview;

import com.amazon.gallery.framework.kindle.ui.LoadingSpinner;
import com.amazon.gallery.framework.kindle.ui.NetworkIndicator;

public interface SingleView {
    void enterFullScreen();
    void exitFullScreen();
    LoadingSpinner getLoadingSpinner();
    NetworkIndicator getNetworkIndicator();
}
