/*
 * Turns taps, pinches, touch-up, key presses and navigation requests into moves between gallery
 * views, with the behaviour chosen by the current layout type. In SINGLE and ZOOM layouts a pinch
 * navigates back, and in ZOOM a touch-up or double tap also navigates back. In other layouts a tap
 * opens the item under the finger. viewManager has to be assigned before events arrive, because it
 * is used without a null check.
 */
package com.amazon.gallery.framework.gallery.view.controller;

import android.app.Activity;
import android.view.KeyEvent;

import com.amazon.gallery.foundation.ui.controller.Controller;
import com.amazon.gallery.foundation.ui.controller.NavDirection;
import com.amazon.gallery.foundation.ui.controller.NoOpController;
import com.amazon.gallery.foundation.ui.layout.HitTestResult;
import com.amazon.gallery.foundation.ui.layout.Layout;
import com.amazon.gallery.foundation.ui.layout.LayoutItem;
import com.amazon.gallery.foundation.ui.layout.LayoutType;
import com.amazon.gallery.framework.gallery.view.ViewManager;

public final class NavigationController extends NoOpController implements Controller {

    final Activity activity;
    public ViewManager viewManager;
    private Layout layout;

    public NavigationController(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTwoFingerTap() {
        // runOnUiThread runs the back press on the activity's UI thread, at once if already there
        // and otherwise queued, so true is returned whether or not back navigation has happened
        // yet.
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                activity.onBackPressed();
            }
        });
        return true;
    }

    @Override
    public final boolean onPinch(float x1, float y1, float x2, float y2, float dScaleSpan) {
        if (layout.getType() == LayoutType.SINGLE
                || layout.getType() == LayoutType.ZOOM) {
            viewManager.navigateBack();
        }
        // Returns true even outside SINGLE and ZOOM, so controllers after this one in a composite
        // never receive pinches.
        return true;
    }

    @Override
    public final boolean onTap(float x, float y) {
        if (layout != null) {
            // Single-item and zoom views leave taps unhandled so that other controllers can act on
            // them.
            if (layout.getType() == LayoutType.SINGLE ||
                    layout.getType() == LayoutType.ZOOM) {
                return false;
            }
            return navigateToItemAt(layout, x, y);
        } else {
            return false;
        }
    }

    @Override
    public final boolean onTouchUp(float x, float y) {
        if (layout != null) {
            if (layout.getType() == LayoutType.SINGLE) {
                // In SINGLE, touch-up ignores the touch position and navigates again to the view's
                // focused index, paired with its layout item.
                final int index = viewManager.getViewDescriptor().focusedIndex;
                final LayoutItem item = layout.getItem(index);
                viewManager.navigateTo(new HitTestResult(index, item));
                return true;
            }

            if (layout.getType() == LayoutType.ZOOM) {
                // In ZOOM the view steps back, but false is still returned, so the event goes on
                // to later controllers.
                viewManager.navigateBack();
            }
        }

        return false;
    }

    @Override
    public final boolean onDoubleTap(float x, float y) {
        if (layout != null) {
            if (layout.getType() == LayoutType.SINGLE) {
                return navigateToItemAt(layout, x, y);
            }

            if (layout.getType() == LayoutType.ZOOM) {
                viewManager.navigateBack();
                return true;
            }
        }

        return false;
    }

    private boolean navigateToItemAt(Layout layout, float x, float y) {
        final HitTestResult result = layout.hitTest(x, y);
        if (result != null) {
            viewManager.navigateTo(result);
            return true;
        }

        return false;
    }

    @Override
    public final boolean onKeyDown(int keyCode) {
        boolean ret = false;

        // ENTER is reported handled with no navigation; every other key falls through to other
        // controllers.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            ret = true;
        }

        return ret;
    }

    @Override
    public final int navigateTo(int index, NavDirection direction) {
        // Only ENTER moves anywhere: it opens the item at index and returns that index. A missing
        // item or any other direction returns -1, which lets a composite ask the next controller.
        if (direction == NavDirection.ENTER) {
            final LayoutItem layoutItem = layout.getItem(index);
            if (layoutItem != null) {
                viewManager.navigateTo(new HitTestResult(index, layoutItem));
                return index;
            }
        }
        return -1;
    }

    @Override
    public final void setLayout(Layout layout) {
        this.layout = layout;
    }
}
