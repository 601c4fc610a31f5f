/*
 * Provides the contextual action bar shown while gallery groups are selected. The constructor gets
 * its ActionFactory injected through the activity component, then registers an add-to-group action
 * against its menu item. Each action's menu item is shown or hidden by whether it can run on the
 * current selection in the shared GroupSelectionTracker. A finished action clears that selection
 * and hides the bar, unless the action source is a media upload. When finishOnBack is set, hiding
 * finishes the host activity rather than using the base class's hide.
 */
package com.amazon.gallery.thor.app.groups;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.CabVisibilityNotification;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.gallery.actions.SelectionAction;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.actions.ChooseGroupToAddAction;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.ui.cab.BaseContextBar;
import com.amazon.gallery.thor.app.ui.cab.TitleUpdater;

import javax.inject.Inject;

public class GroupContextBar extends BaseContextBar<GalleryGroup> {

    public final GroupSelectionTracker selectionTracker;
    /**
     * When true, hide() finishes the activity if the bar is active and then announces that the bar
     * is hidden, instead of calling the base hide().
     */
    public final boolean finishOnBack;

    @Inject public ActionFactory actionFactory;


    public GroupContextBar(GalleryActivity galleryActivity, int menuResource, TitleUpdater titleUpdater,
                           GroupSelectionTracker selectionTracker, boolean finishOnBack) {
        super(galleryActivity, menuResource, titleUpdater, selectionTracker);
        // Injection has to come before addAction below, because actionFactory is null until the
        // activity component fills it.
        galleryActivity.getActivityComponent().inject(this);
        this.selectionTracker = selectionTracker;
        this.finishOnBack = finishOnBack;

        addAction(R.id.add_to_group, actionFactory.createAction(ChooseGroupToAddAction.class));
    }

    @Override
    public void updateActionSelectable(int menuResource, SelectionAction<GalleryGroup> action) {
        setMenuItemVisiblity(menuResource, action.canExecute(selectionTracker.getSelectedItems()), true);
    }

    @Override
    public void consumeActionCompleteEvent(ActionStatusEvent event) {
        // Upload completions leave the selection and the bar as they are; any other action source
        // ends selection mode.
        if (event.actionSource != ActionStatusEvent.ActionSource.UPLOAD_MEDIA_ITEM) {
            selectionTracker.clearSelection();
            hide();
        }
    }

    @Override
    public void hide() {
        if (finishOnBack) {
            if (isContextBarActive()) {
                activity.finish();
            }

            // Published whether or not the bar was active, so listeners are told it is hidden in
            // both cases.
            GlobalBusHelper.getInstance().publish(new CabVisibilityNotification(false));
        } else {
            super.hide();
        }
    }

}
