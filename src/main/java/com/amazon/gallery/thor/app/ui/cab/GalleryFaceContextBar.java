/*
 * Keeps a selection of faces. Other menu items are shown or hidden by whether their action can run
 * on the current selection, while the next button stays shown and only its enabled state changes.
 * Any finished action empties the selection and closes the bar.
 */
package com.amazon.gallery.thor.app.ui.cab;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.framework.gallery.actions.SelectionAction;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.app.activity.GalleryActivity;

import javax.inject.Inject;

/**
 * Context bar for selected people. Its next button is enabled by GalleryFaceViewController once
 * enough faces are selected.
 */
public class GalleryFaceContextBar extends BaseContextBar<GalleryFace> {

    @Inject
    public ActionFactory actionFactory;

    public final SelectionTracker<GalleryFace> selectionTracker;

    public GalleryFaceContextBar(GalleryActivity activity, int menuView, TitleUpdater titleUpdater,
                                 SelectionTracker<GalleryFace> selectionTracker) {
        super(activity, menuView, titleUpdater, selectionTracker);
        // Injection runs after the base constructor, so the injected field is still null while
        // that constructor runs.
        activity.getActivityComponent().inject(this);
        this.selectionTracker = selectionTracker;
    }

    public boolean isSelectionActive() {
        return isContextBarActive();
    }

    public void enableNextButton(boolean enabled) {
        setMenuItemVisiblity(R.id.next_button, true, enabled);
    }

    @Override
    public void updateActionSelectable(int menuItemId, SelectionAction<GalleryFace> action) {
        // Visibility follows canExecute and the item is always enabled, the reverse of
        // enableNextButton, which keeps the item shown and toggles only its enabled state.
        setMenuItemVisiblity(menuItemId, action.canExecute(selectionTracker.getSelectedItems()), true);
    }

    @Override
    public void consumeActionCompleteEvent(ActionStatusEvent event) {
        // Runs for every completion event whatever its status, so even a failed action drops the
        // selection.
        selectionTracker.clearSelection();
        hide();
    }
}
