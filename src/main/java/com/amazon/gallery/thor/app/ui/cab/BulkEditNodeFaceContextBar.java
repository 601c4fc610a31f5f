package com.amazon.gallery.thor.app.ui.cab;

import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.framework.gallery.actions.SelectionAction;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryNodeFace;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.app.activity.GalleryActivity;

/**
 * Selection bar of the bulk tag editor. It holds no actions of its own: the editor's remove and
 * change buttons act on the selection, and the editor handles their completions, so a completion
 * leaves the bar and the selection as they are.
 */
public class BulkEditNodeFaceContextBar extends BaseContextBar<GalleryNodeFace> {

    public final SelectionTracker<GalleryNodeFace> selectionTracker;

    public BulkEditNodeFaceContextBar(GalleryActivity activity, int menuView, TitleUpdater titleUpdater,
                                      SelectionTracker<GalleryNodeFace> selectionTracker) {
        super(activity, menuView, titleUpdater, selectionTracker);
        this.selectionTracker = selectionTracker;
    }

    @Override
    public void updateActionSelectable(int menuItemId, SelectionAction<GalleryNodeFace> action) {
        setMenuItemVisiblity(menuItemId, action.canExecute(selectionTracker.getSelectedItems()), true);
    }

    @Override
    public void consumeActionCompleteEvent(ActionStatusEvent event) {
        // The editor refreshes itself on completion.
    }
}
