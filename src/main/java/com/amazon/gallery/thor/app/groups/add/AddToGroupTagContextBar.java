/*
 * Contextual action bar for selected tags that holds one add-to-group action. The action's
 * visibility follows canExecute on the current selection. When an action finishes, the bar clears
 * the selection and hides. Hiding finishes the host activity only while the bar is active, and
 * always announces that the bar is no longer visible.
 */
package com.amazon.gallery.thor.app.groups.add;

import android.app.Activity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.CabVisibilityNotification;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.gallery.actions.SelectionAction;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.app.groups.actions.AddTagToGroupAction;
import com.amazon.gallery.thor.app.ui.cab.BaseContextBar;
import com.amazon.gallery.thor.app.ui.cab.TitleUpdater;

/**
 * Builds its single menu action from the ActionFactory at construction time.
 */
public class AddToGroupTagContextBar extends BaseContextBar<Tag> {
    /**
     * Also handed to the base class; a local reference is kept to read and clear the selection
     * here.
     */
    public final SelectionTracker<Tag> selectionTracker;

    public AddToGroupTagContextBar(Activity activity, int menuResource, TitleUpdater titleUpdater,
                                SelectionTracker<Tag> selectionTracker, ActionFactory actionFactory) {
        super(activity, menuResource, titleUpdater, selectionTracker);
        this.selectionTracker = selectionTracker;

        // Binds the add_to_group menu item to an AddTagToGroupAction from the factory.
        addAction(R.id.add_to_group, actionFactory.createAction(AddTagToGroupAction.class));
    }

    @Override
    public void updateActionSelectable(int id, SelectionAction<Tag> action) {
        // The item is shown only when the action accepts the whole current selection.
        setMenuItemVisiblity(id, action.canExecute(selectionTracker.getSelectedItems()), true);
    }

    @Override
    public void consumeActionCompleteEvent(ActionStatusEvent event) {
        // The selection is cleared before hide, so it is already empty when the host activity is
        // finished.
        selectionTracker.clearSelection();
        hide();
    }

    @Override
    public void hide() {
        if (isContextBarActive()) {
            activity.finish();
        }
        // Published even when the bar was not active, so listeners always get a visibility-false
        // notification.
        GlobalBusHelper.getInstance().publish(new CabVisibilityNotification(false));
    }
}
