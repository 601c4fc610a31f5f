/*
 * Toggles item selection on tap while the view manager is in selection mode, and leaves every tap
 * unhandled otherwise. setViewManager and setLayout must be called before taps arrive.
 */
package com.amazon.gallery.framework.gallery.view.controller;

import com.amazon.gallery.foundation.ui.controller.Controller;
import com.amazon.gallery.foundation.ui.controller.NoOpController;
import com.amazon.gallery.foundation.ui.layout.HitTestResult;
import com.amazon.gallery.foundation.ui.layout.Layout;
import com.amazon.gallery.framework.gallery.view.ViewManager;
import com.amazon.gallery.framework.gallery.view.multiselect.MultiSelectable;

public final class SelectionController extends NoOpController implements Controller {

    protected ViewManager viewManager;
    protected Layout layout;

    public final void setViewManager(ViewManager viewManager) {
        this.viewManager = viewManager;
    }

    @Override
    public final void setLayout(Layout layout) {
        this.layout = layout;
    }

    @Override
    public final boolean onTap(float x, float y) {
        if (!viewManager.isSelectionModeEnabled()) {
            return false;
        }

        final HitTestResult result = layout.hitTest(x, y);
        if (result != null) {
            boolean allowed;
            if (result.layoutItem instanceof MultiSelectable) {
                allowed = ((MultiSelectable) result.layoutItem).isMultiSelectAllowed();
            } else {
                allowed = false;
            }

            // Any hit consumes the tap, even when the item is not a MultiSelectable or refuses
            // multi-select, so a later controller cannot open it while selection mode is on. Only
            // allowed items are toggled, by their index.
            if (allowed) {
                viewManager.toggleItemSelected(result.index);
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Long taps are never consumed here, which leaves them to other controllers.
     */
    @Override
    public final boolean onLongTap(float x, float y) {
        return false;
    }
}
