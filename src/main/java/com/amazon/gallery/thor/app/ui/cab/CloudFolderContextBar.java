package com.amazon.gallery.thor.app.ui.cab;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.framework.gallery.actions.ConvertFolderToAlbumAction;
import com.amazon.gallery.framework.gallery.actions.SelectionAction;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.app.activity.GalleryActivity;

import javax.inject.Inject;

/**
 * Context bar for choosing cloud folders to turn into an album. Its create button runs the
 * folder-to-album conversion on the selected folders and is enabled only while folders are
 * selected.
 */
public class CloudFolderContextBar extends BaseContextBar<Tag> {

    @Inject
    public ActionFactory actionFactory;

    public final SelectionTracker<Tag> selectionTracker;

    public CloudFolderContextBar(GalleryActivity activity, int menuView, TitleUpdater titleUpdater,
                                 SelectionTracker<Tag> selectionTracker) {
        super(activity, menuView, titleUpdater, selectionTracker);
        activity.getActivityComponent().inject(this);
        this.selectionTracker = selectionTracker;

        addAction(R.id.create_button, actionFactory.createAction(ConvertFolderToAlbumAction.class));
    }

    public boolean isSelectionActive() {
        return isContextBarActive();
    }

    public void enableCreateButton(boolean enabled) {
        setMenuItemVisiblity(R.id.create_button, true, enabled);
    }

    /**
     * The create button stays shown; it is enabled while the action can run.
     */
    @Override
    public void updateActionSelectable(int menuItemId, SelectionAction<Tag> action) {
        setMenuItemVisiblity(menuItemId, true, action.canExecute(selectionTracker.getSelectedItems()));
    }

    @Override
    public void consumeActionCompleteEvent(ActionStatusEvent event) {
        selectionTracker.clearSelection();
        hide();
    }
}
